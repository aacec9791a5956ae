/*
 * MyBatis statements used by LoginService: user lookup, device insert, login-date update, and an
 * initial-password update whose row count decides that call's outcome.
 */
package kr.ixdavex.gateway.appstore.login;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface LoginMapper {
    Login selectLoginInfo(LoginParam param);

    void insertDeviceInfo(LoginDevice param);

    void updateLoginDate(LoginParam param);

    int updateInitPassword(LoginParam param);
}

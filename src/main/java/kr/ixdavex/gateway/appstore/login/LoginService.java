/*
 * Implements login and the initial-password change behind the login controller, running
 * LoginMapper statements through the @Gateway SqlSessionTemplate. processLogin looks up the user
 * and then checks the initial-password flag, the password hash, the account flag and the device
 * flag in that order. It may record the device, then updates the login date, and it signals some
 * outcomes by returning a message and others by throwing. updateInitPassword hashes the request's
 * passwords and turns the affected-row count into either success or an exception that carries a
 * response code.
 */
package kr.ixdavex.gateway.appstore.login;

import java.security.NoSuchAlgorithmException;

import kr.ixdavex.gateway.annotation.Gateway;
import kr.ixdavex.gateway.exception.NotFoundException;
import kr.ixdavex.gateway.module.AbstractModule;
import kr.ixdavex.gateway.protocol.RequestHeader;
import kr.ixdavex.gateway.protocol.ResponseCode;
import kr.ixdavex.gateway.support.LocalizedStrings;

import org.mybatis.spring.SqlSessionTemplate;
import org.springframework.stereotype.Service;

@Service
public class LoginService extends AbstractModule {
    private final SqlSessionTemplate sqlSessionTemplate;

    public LoginService(@Gateway SqlSessionTemplate sqlSessionTemplate) {
        this.sqlSessionTemplate = sqlSessionTemplate;
    }

    /**
     * Worked case: initPwYn N, matching hash, useYn Y and deviceYn C give a device insert built
     * from the header, a login-date update, and a result with the user's number, name and success
     * message. A deviceYn other than N, P or C, null included, skips the insert and still
     * succeeds.
     */
    public LoginInfoReturn processLogin(RequestHeader requestHeader, LoginParam param) throws NoSuchAlgorithmException {
        LoginMapper loginMapper = sqlSessionTemplate.getMapper(LoginMapper.class);

        //유저 데이터 가져오는 쿼리
        Login login = loginMapper.selectLoginInfo(param);
        // An unknown user is thrown as NotFoundException, which the controller does not catch.
        if (login == null) {
            throw new NotFoundException(getLocalizedString(LocalizedStrings.USER_NOT_FOUND_MSG));
        }

        String isInitialPassword = login.getInitPwYn();
        // Checked before the password, so an account still on its initial password gets this error
        // whatever password was sent.
        if ("Y".equals(isInitialPassword)) {
            // 초기 비밀번호를 사용하는 사용자
            throw new PasswordInitFailedException();
        }

        // 입력받은 패스워드와 쿼리로 조회한 패스워드 비교
        boolean isPasswordValid = login.getPasswd().equals(generateSecurePassword(param.getUserPw()));
        //사용자 사용권한 확인
        boolean isAccountEnabled = "Y".equals(login.getUseYn());
        //디바이스 사용권한 확인
        String deviceYn = login.getDeviceYn();


        // The password is checked before the account flag, so a disabled account with a wrong
        // password gets the login-failed message; both cases return empty number and name rather
        // than throwing.
        if (!isPasswordValid) {
            return setLoginResponse("", "", getLocalizedString(LocalizedStrings.LOGIN_FAILED_MSG));
        }
        if (!isAccountEnabled) {
            return setLoginResponse("", "", getLocalizedString(LocalizedStrings.DISABLE_LOGIN_MSG));
        }
        //기기 유저 사용 권한(N: 기기 신규등록 , C, 등록 정보 변경, P 계정 불일치)
        if ("N".equals(deviceYn) || "P".equals(deviceYn)) {
            // N and P both refuse login only after the password and account checks pass, and
            // nothing is inserted or updated.
            throw new UnusableDeviceException();
        }
        if ("C".equals(deviceYn)) {
            insertDeviceInfo(setLoginDeviceParameter(requestHeader, login));
        }

        // Runs only on a successful login.
        updateLoginDate(param);
        return setLoginResponse(login.getEmpNo(), login.getEmpNm(), getLocalizedString(LocalizedStrings.LOGIN_SUCCESS_MSG));
    }

    private LoginInfoReturn setLoginResponse(String empNo, String empNm, String msg) {
        LoginInfoReturn loginSetReturn = new LoginInfoReturn();
        loginSetReturn.setEmpNm(empNm);
        loginSetReturn.setEmpNo(empNo);
        loginSetReturn.setMsg(msg);
        return loginSetReturn;
    }

    private LoginDevice setLoginDeviceParameter(RequestHeader requestHeader, Login login) {
        LoginDevice loginDevice = new LoginDevice();
        loginDevice.setDeviceId(requestHeader.getDeviceId());
        loginDevice.setEmpNo(login.getEmpNo());
        loginDevice.setSystemName(requestHeader.getSystemName());
        loginDevice.setSystemVersion(requestHeader.getSystemVersion());
        loginDevice.setDeviceMd(requestHeader.getDeviceModel());

        return loginDevice;
    }

    public void updateInitPassword(LoginParam param) throws NoSuchAlgorithmException {
        LoginMapper loginMapper = sqlSessionTemplate.getMapper(LoginMapper.class);
        encryptPassword(param);
        // 0 rows maps to NotFound and a negative count maps to ServerError; any positive count
        // returns normally.
        int updateCnt = loginMapper.updateInitPassword(param);
        if (updateCnt == 0) {
            throw new PasswordInitFailedException(ResponseCode.NotFound, getLocalizedString(LocalizedStrings.CHANGE_FAILED_MSG));
        } else if (updateCnt < 0) {
            throw new PasswordInitFailedException(ResponseCode.ServerError, getLocalizedString(LocalizedStrings.CHANGE_FAILED_MSG));
        }
    }

    /**
     * userPw must be non-null, since trim() is called on it. Input of exactly 96 characters after
     * trimming takes its first 32 characters as the salt for the two-argument getEncrypt and puts
     * that salt in front of the result, so the value compared with the stored passwd is salt
     * followed by the encryptor's output. Any other length uses the one-argument form. The length
     * test trims, but the salt and hashing use userPw as given.
     */
    private String generateSecurePassword(String userPw) throws NoSuchAlgorithmException {
        String encryptPassword;
        if (userPw.trim().length() == 96) {
            String salt = userPw.substring(0, 32);
            String passwd = Sha256Encryptor.getEncrypt(userPw, salt.getBytes());

            encryptPassword = salt + passwd;
        } else {
            encryptPassword = Sha256Encryptor.getEncrypt(userPw);
        }
        return encryptPassword;
    }

    /**
     * Always uses the one-argument form, unlike generateSecurePassword; userNewPw is hashed only
     * when present.
     */
    private void encryptPassword(LoginParam param) throws NoSuchAlgorithmException {
        param.setUserPw(Sha256Encryptor.getEncrypt(param.getUserPw()));
        if (param.getUserNewPw() != null)
            param.setUserNewPw(Sha256Encryptor.getEncrypt(param.getUserNewPw()));
    }

    private void insertDeviceInfo(LoginDevice param) {
        LoginMapper loginMapper = sqlSessionTemplate.getMapper(LoginMapper.class);
        loginMapper.insertDeviceInfo(param);
    }

    private void updateLoginDate(LoginParam param) {
        LoginMapper loginMapper = sqlSessionTemplate.getMapper(LoginMapper.class);
        loginMapper.updateLoginDate(param);
    }
}

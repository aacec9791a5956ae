/*
 * MyBatis mapper interface; addDlHistory returns the row count its statement reports, which the
 * controller treats as success when above zero.
 */
package kr.ixdavex.gateway.appstore.dlhistory;

import org.apache.ibatis.annotations.Mapper;

@Mapper
@Deprecated
public interface DlHistoryMapper {
    int addDlHistory(DlHistory param);
}

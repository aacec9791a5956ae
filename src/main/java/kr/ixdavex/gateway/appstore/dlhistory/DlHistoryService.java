/*
 * Thin service that takes a DlHistoryMapper from the injected @Gateway SqlSessionTemplate on each
 * call and returns its row count unchanged.
 */
package kr.ixdavex.gateway.appstore.dlhistory;

import kr.ixdavex.gateway.annotation.Gateway;

import org.mybatis.spring.SqlSessionTemplate;
import org.springframework.stereotype.Service;

@Service
@Deprecated
public class DlHistoryService {

    private final SqlSessionTemplate sqlSessionTemplate;

    public DlHistoryService(@Gateway SqlSessionTemplate sqlSessionTemplate) {
        this.sqlSessionTemplate = sqlSessionTemplate;
    }

    public int addDlHistory(DlHistory param) {
        // The mapper is fetched per call rather than kept in a field; SqlSessionTemplate manages
        // the session behind it.
        DlHistoryMapper dlHistoryMapper = sqlSessionTemplate.getMapper(DlHistoryMapper.class);
        return dlHistoryMapper.addDlHistory(param);
    }

}

/*
 * Runs the notice queries by fetching NoticeMapper from the injected session template on each call
 * and returning its result unchanged.
 */
package kr.ixdavex.gateway.appstore.notice;

import java.util.List;

import kr.ixdavex.gateway.annotation.Gateway;

import org.mybatis.spring.SqlSessionTemplate;
import org.springframework.stereotype.Service;

@Service
public class NoticeService {

    private final SqlSessionTemplate sqlSessionTemplate;

    public NoticeService(@Gateway SqlSessionTemplate sqlSessionTemplate) {
        this.sqlSessionTemplate = sqlSessionTemplate;
    }

    public List<Notice> getNoticeList(NoticeParam param) {
        NoticeMapper noticeMapper = sqlSessionTemplate.getMapper(NoticeMapper.class);
        return noticeMapper.getNoticeList(param);
    }

    /**
     * MyBatis gives null when no row matches, which the controller turns into a 404.
     */
    public NoticeAttach getDownloadFile(int fileId) {
        NoticeMapper noticeMapper = sqlSessionTemplate.getMapper(NoticeMapper.class);
        return noticeMapper.getDownloadFile(fileId);
    }

}

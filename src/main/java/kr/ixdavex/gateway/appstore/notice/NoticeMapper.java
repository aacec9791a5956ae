/*
 * MyBatis mapper interface that NoticeService obtains from its session template, for the list
 * query and the single attachment lookup.
 */
package kr.ixdavex.gateway.appstore.notice;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface NoticeMapper {

    /**
     * 전체 공지 리스트
     */
    List<Notice> getNoticeList(NoticeParam param);

    /**
     * 파일 다운로드
     */
    NoticeAttach getDownloadFile(int fileId);
}

package kr.ixdavex.gateway.autoupdate;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.ixdavex.gateway.autoupdate.dto.AutoUpdateList;
import kr.ixdavex.gateway.autoupdate.dto.AutoUpdateParam;
import kr.ixdavex.gateway.autoupdate.dto.ResourceFile;
import kr.ixdavex.gateway.autoupdate.dto.ResourceFileList;
import kr.ixdavex.gateway.autoupdate.dto.ResourceNotice;

import org.apache.ibatis.annotations.Mapper;

/**
 * Each method maps to the SQL statement with the same id. Integer and Map returns are null when no
 * row matches and fail on more than one row.
 */
@Mapper
public interface AutoUpdateMapper {
    /**
     * 즉시/예약/삭제 배포 가능건 확인
     */
    Integer getResDeployCount(AutoUpdateParam realParam);

    /**
     * 즉시/예약 배포 리소스 가져오기
     */
    List<AutoUpdateList> getResDeploy(AutoUpdateParam realParam);

    /**
     * 배포파일 정보 가져오기
     */
    List<ResourceFile> getResDeployFileAttach(ResourceFile rfd);

    /**
     * 배포삭제파일 상세
     */
    List<ResourceFileList> getResDeployDetail(String dplyIdx);


    /**
     * 클라이언트 알림 메세지
     */
    List<HashMap<String, Object>> getClientNoticeList(ResourceNotice noticeParam);

    /**
     * 어플리케이션 업데이트 정보 가져오기
     */
    Map<String,Object> getAppUpdateList(AutoUpdateParam param);


    /**
     * 예약배포 대상자 확인
     */
    Integer getPreDeployTargetCount(AutoUpdateParam realParam);
}

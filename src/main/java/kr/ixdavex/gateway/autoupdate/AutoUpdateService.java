/*
 * Builds the auto-update payload for a mobile app from MyBatis queries run through the gateway
 * SqlSessionTemplate. autoUpdate validates the app license first. It then gathers the deployments
 * the caller may receive, each with download URLs, checksums, total size and files to remove. It
 * also gathers the active client notices plus the newest of them, and the app version record with
 * lowercased keys and normalised version strings. autoUpdateOrg gathers the same kinds of data
 * without the license check, the notice selection or the normalisation, and checkDeployCount is a
 * separate count query that the controller calls after autoUpdate.
 */
package kr.ixdavex.gateway.autoupdate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kr.ixdavex.framework.core.license.LicenseManager;
import kr.ixdavex.gateway.annotation.Gateway;
import kr.ixdavex.gateway.autoconfigure.GatewayProperties;
import kr.ixdavex.gateway.autoupdate.dto.AutoUpdateDataListReturn;
import kr.ixdavex.gateway.autoupdate.dto.AutoUpdateList;
import kr.ixdavex.gateway.autoupdate.dto.AutoUpdateParam;
import kr.ixdavex.gateway.autoupdate.dto.ResourceFile;
import kr.ixdavex.gateway.autoupdate.dto.ResourceFileList;
import kr.ixdavex.gateway.autoupdate.dto.ResourceNotice;
import kr.ixdavex.gateway.autoupdate.exception.LicenseValidateException;
import kr.ixdavex.gateway.module.AbstractModule;

import org.mybatis.spring.SqlSessionTemplate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class AutoUpdateService extends AbstractModule {

    private static final Logger logger = LoggerFactory.getLogger(AutoUpdateService.class);

    private final SqlSessionTemplate sqlSessionTemplate;
    private final LicenseManager licenseManager;
    /**
     * Builds resource download URLs from the HTTPS or plain base URL passed in with each request.
     */
    GenerateFileDownloadUrl generateFileDownloadUrl;

    public AutoUpdateService(@Gateway SqlSessionTemplate sqlSessionTemplate
            , LicenseManager licenseManager, GatewayProperties gatewayProperties) {
        this.sqlSessionTemplate = sqlSessionTemplate;
        this.licenseManager = licenseManager;

        generateFileDownloadUrl = new GenerateFileDownloadUrl(gatewayProperties);
    }
    public AutoUpdateDataListReturn autoUpdate(AutoUpdateParam autoUpdateParam, String serverHostUrl,
                                               String serverHttpsHostUrl) {
        AutoUpdateDataListReturn autoUpdateDataListReturn = new AutoUpdateDataListReturn();

        // The license is checked against the body's app id, which the controller copied from the
        // request header; a failed check aborts the whole call with LicenseValidateException.
        boolean validResult = licenseManager.validate(autoUpdateParam.getAppId(), autoUpdateParam.getRsp());
        if (!validResult) {
            throw new LicenseValidateException();
        }

        /* 즉시배포 + 예약배포 리스트 */
        List<Map<String, Object>> responseBodyDeployMapList = setDeployFileMap(autoUpdateParam, serverHttpsHostUrl, serverHostUrl);
        autoUpdateDataListReturn.setDeployListMap(responseBodyDeployMapList);

            /* 공지사항 LIST */
        List<HashMap<String, Object>> responseClientNoticeMapList = getNoticeList(autoUpdateParam.getAppId());
        // An empty notice list leaves the notice field unset instead of setting an empty list.
        if (!responseClientNoticeMapList.isEmpty()) {
            autoUpdateDataListReturn.setNoticeListMap(responseClientNoticeMapList);
        }

        /* 공지사항 오늘자 + 최신건 */
        Map<String, Object> responseClientNoticeMap = setResponseClientNoticeMap(responseClientNoticeMapList, autoUpdateParam.getDeviceType());
        // Null comes back when there are no notices, and the client notice field is then left
        // unset.
        if (responseClientNoticeMap != null) {
            responseClientNoticeMap.computeIfPresent("contents", (key, value) -> {
                return getDbContent(value.toString(), autoUpdateParam.getDeviceType());
            });
            autoUpdateDataListReturn.setClientNotice(responseClientNoticeMap);
        }

        /* 어플리케이션 업데이트버전 정보 */
        autoUpdateDataListReturn.setAutoUpdateVersionMap(setResponseAppUpdateMap(autoUpdateParam));

        return autoUpdateDataListReturn;

    }

    /**
     * 기존에 사용하지 버전을 백업
     */
    public AutoUpdateDataListReturn autoUpdateOrg(AutoUpdateParam autoUpdateParam, String serverHostUrl,
                                               String serverHttpsHostUrl) {
        // Unlike autoUpdate, this method runs no license check and sets the notice list even when
        // it is empty. It picks no newest notice and returns the version record exactly as the
        // query gives it.
        AutoUpdateDataListReturn autoUpdateDataListReturn = new AutoUpdateDataListReturn();

        //1. 자동배포(즉시배포: now > publicDate, 예약배포: now < publicDate), 삭제배포 리소스 리스트
        autoUpdateDataListReturn.setDeployListMap(setDeployFileMap(autoUpdateParam, serverHttpsHostUrl, serverHostUrl));

        //2. 클라이언트 알림 메세지 processing
        autoUpdateDataListReturn.setNoticeListMap(getNoticeList(autoUpdateParam.getAppId()));

        //4. 어플리케이션 업데이트버전 정보
        autoUpdateDataListReturn.setAutoUpdateVersionMap(getAppUpdateList(autoUpdateParam));

        return autoUpdateDataListReturn;

    }

    /**
     * <li>자동배포(즉시배포: now > publicDate, 예약배포: now < publicDate), 삭제배포 리소스 리스트 </li>
     */
    private List<Map<String, Object>> setDeployFileMap(AutoUpdateParam autoUpdateParam, String serverHttpsHostUrl, String serverHostUrl) {
        // Deployments come from one query; each one is then filtered by skipDeployment and
        // expanded with two more queries, one for attached files and one for files to remove.
        AutoUpdateMapper autoUpdateMapper = sqlSessionTemplate.getMapper(AutoUpdateMapper.class);
        List<Map<String, Object>> responseBodyDeployMapList = new ArrayList<>(); // 리소스 배포 데이터
        List<AutoUpdateList> mobSvcList = autoUpdateMapper.getResDeploy(autoUpdateParam);

        // A null or empty query result yields an empty list rather than null.
        if (mobSvcList == null || mobSvcList.isEmpty()) {
            return responseBodyDeployMapList;
        }

        for (AutoUpdateList autoUpdateList : mobSvcList) {
            if (skipDeployment(autoUpdateList, autoUpdateParam, autoUpdateMapper)) {
                continue;
            }

            Map<String, Object> responseBodyDeployMap = new HashMap<>();
            List<Map<String, Object>> responseBodyFileList = new ArrayList<>();
            responseBodyDeployMap.put("version", autoUpdateList.getDplyVer()); // 버전

            int fileTotalSize = 0;
            /* responseBody["files"] */
            ResourceFile resourceFile = new ResourceFile();
            // Attachments are looked up by owner table code plus the deployment index.
            resourceFile.setObjCode("TB_MOB_DPLY");
            resourceFile.setObjId(autoUpdateList.getDplyIdx());
            List<ResourceFile> deployFileAttach = autoUpdateMapper.getResDeployFileAttach(resourceFile);
            for (ResourceFile rfd : deployFileAttach) {
                Map<String, Object> responseBodyFileMap = new HashMap<>();

                String url = generateFileDownloadUrl.getResourceDownloadUrl(rfd, serverHttpsHostUrl, serverHostUrl);
                responseBodyFileMap.put("url", url);
                responseBodyFileMap.put("md5", rfd.getMd5()); // MD5 체크섬
                responseBodyFileList.add(responseBodyFileMap);
                // Sizes that are null or not numeric count as 0; e.g. sizes "100", "abc" and null
                // give a total of 100 bytes.
                fileTotalSize += toInt(rfd.getFileSize(), 0);
            }

            responseBodyDeployMap.put("files", responseBodyFileList); // 실제 파일후 ; deployFileAttach
            responseBodyDeployMap.put("total_file_size", fileTotalSize); // 파일 전체용량 bytes

            /* responseBody["remove_files"] */
            responseBodyDeployMap.put("remove_files", getRemoveFileList(autoUpdateList.getDplyIdx())); // 삭제할 리소스 리스트

            responseBodyDeployMapList.add(responseBodyDeployMap);
        }

        return responseBodyDeployMapList;
    }

    /**
     * 예약건 배포 대상자 체크 로직 <br/>
     * 1. 로그인 사용자 아닐 경우 예약건 제외 <br/>
     * 2. 예약대상자 체크 (user_key-grp_idx)를 dplyPreTgtDsvr에 등록된 그룹정보에서 찾을 수 없다면 예약 대상자가 아니기 때문에 예약건 제외 <br/>
     * @param autoUpdateList 자동배포 데이터
     * @param autoUpdateParam 필수정보 데이터
     * @param autoUpdateMapper 쿼리수행객체
     * @return 리스트에서 skip 여부
     */
    private boolean skipDeployment(AutoUpdateList autoUpdateList, AutoUpdateParam autoUpdateParam, AutoUpdateMapper autoUpdateMapper) {
        // Only reserved deployments, whose public date is still in the future, can be skipped;
        // immediate ones always pass. A reserved one is skipped when the caller has no user info
        // or the target-count query returns 0. The count query runs before the user check, so it
        // is issued even for callers without user info.
        if (autoUpdateList.getPublicDate() != null && autoUpdateList.getPublicDate().after(new Date())) {
            Integer targetCount = autoUpdateMapper.getPreDeployTargetCount(autoUpdateParam);
            return autoUpdateParam.getUserInfo() == null || targetCount == 0;
        }
        return false;
    }

    /**
     * 삭제배포 리소스 리스트
     */
    private List<String> getRemoveFileList(String dplyIdx) {
        AutoUpdateMapper autoUpdateMapper = sqlSessionTemplate.getMapper(AutoUpdateMapper.class);
        List<String> responseBodyRemoveFileList = new ArrayList<>();
        List<ResourceFileList> resourceFileLists = autoUpdateMapper.getResDeployDetail(dplyIdx);

        // Each removal entry contributes its file path, in query order.
        for (ResourceFileList resourceFileList : resourceFileLists) {
            responseBodyRemoveFileList.add(resourceFileList.getFilePath());
        }
        return responseBodyRemoveFileList;
    }

    /**
     * 어플리케이션 업데이트정보
     */
    private Map<String, Object> getAppUpdateList(AutoUpdateParam autoUpdateParam) {

        AutoUpdateMapper autoUpdateMapper = sqlSessionTemplate.getMapper(AutoUpdateMapper.class);
        return autoUpdateMapper.getAppUpdateList(autoUpdateParam);
    }

    /**
     * 클라이언트 알림 메세지
     */
    private List<HashMap<String, Object>> getNoticeList(String appid) {

        AutoUpdateMapper autoUpdateMapper = sqlSessionTemplate.getMapper(AutoUpdateMapper.class);
        ResourceNotice noticeParam = new ResourceNotice();
        noticeParam.setAppId(appid);
        // The cutoff is the current time formatted to the minute as twelve digits, passed to the
        // notice query as endDttm.
        noticeParam.setEndDttm(new SimpleDateFormat("yyyyMMddHHmm").format(System.currentTimeMillis()));
        return autoUpdateMapper.getClientNoticeList(noticeParam);
    }

    /**
     * responseClientNoticeMapList 중 responseClientNoticeMap 으로 만듬
     */
    private Map<String, Object> setResponseClientNoticeMap(List<HashMap<String, Object>> responseClientNoticeMapList, String deviceType) {
        Map<String, Object> responseClientNoticeMap = null;

        // Rewrites every notice's contents in place for the device type and keeps the entry with
        // the largest notice_seqno; e.g. seqnos 3, 7 and 5 select 7, and on a tie the earlier
        // entry stays. The casts require notice_seqno to come back as an Integer.
        for (Map<String, Object> noticeMap : responseClientNoticeMapList) {
            noticeMap.put("contents", getDbContent(Objects.toString(noticeMap.get("contents"), ""), deviceType));
            if (responseClientNoticeMap == null
                    || (int) responseClientNoticeMap.get("notice_seqno") < (int) noticeMap.get("notice_seqno")) {
                responseClientNoticeMap = noticeMap;
            }
        }

        return responseClientNoticeMap;
    }

    private String getDbContent (String contents, String deviceType) {
        String dbContents = "";
        // Empty input returns empty; Android ("A") gets script escaping through toJs, and every
        // other device type gets the text unchanged.
        if (!contents.isEmpty()) {
            if (deviceType.equals("A")) {
                dbContents = toJs(contents);
            } else {
                dbContents = contents;
            }
        }
        return dbContents;
    }

    /**
     * 기존 중복로직(대소문자변경, 버전 체크루틴)
     * @return responseAppUpdateMap
     */
    private Map<String, Object> setResponseAppUpdateMap(AutoUpdateParam autoUpdateParam) {
        Map<String, Object> dbResponse = getAppUpdateList(autoUpdateParam);
        Map<String, Object> responseAppUpdateMap = new HashMap<>();

        if (dbResponse != null) {
            // Keys are lowercased so that the lookups below match whatever case the database
            // column labels use.
            Set<Map.Entry<String, Object>> headMapSet = dbResponse.entrySet();
            for (final Map.Entry<String, Object> me : headMapSet) {
                responseAppUpdateMap.put(me.getKey().toLowerCase(), me.getValue());
            }

            String requiredAppVersion = getVersionFormat(responseAppUpdateMap, "required_app_version");
            String currentAppVersion = getVersionFormat(responseAppUpdateMap, "current_app_version");

            // An empty result means the key was absent, so the original value under the lowercased
            // key stays.
            if (!requiredAppVersion.isEmpty()) {
                responseAppUpdateMap.put("required_app_version", requiredAppVersion);
            }
            if (!currentAppVersion.isEmpty()) {
                responseAppUpdateMap.put("current_app_version", currentAppVersion);
            }
        }
        return responseAppUpdateMap;

    }
    /**
     * Rebuilds a dotted version with each segment parsed as an int, which drops leading zeros:
     * "01.02.003" becomes "1.2.3". The value must be a String, and a segment that is not a number
     * makes Integer.parseInt throw NumberFormatException.
     */
    private String getVersionFormat(Map<String, Object> map, String key) {
        StringBuilder stringBuilder = new StringBuilder();
        if (map.containsKey(key)) {
            stringBuilder = new StringBuilder();
            String version = (String) map.get(key);
            String[] versionArray = version.split("[.]");
            for (String s : versionArray) {
                int verInfoInt = Integer.parseInt(s);
                if (stringBuilder.length() == 0) {
                    stringBuilder = new StringBuilder(verInfoInt + "");
                } else {
                    stringBuilder.append(".").append(verInfoInt);
                }
            }
        }
        return stringBuilder.toString();
    }

    /**
     * 배포된 파일이 잘 있는지 체크
     * @resDeployCount > 0 성공 , resDeployCount = 0 실패
     */
    public boolean checkDeployCount(AutoUpdateParam autoUpdateParam) {
        AutoUpdateMapper autoUpdateMapper = sqlSessionTemplate.getMapper(AutoUpdateMapper.class);
        // The query result is unboxed to int; a count above 0 counts as success.
        int chkDeployCnt = autoUpdateMapper.getResDeployCount(autoUpdateParam);

        return chkDeployCnt > 0;
    }
    /**
     * 줄바꿈과 따옴표를 스크립트 문자열용으로 치환
     */
    private String toJs(String str) {
        // Carriage returns are removed first so that a CRLF pair becomes one escaped newline; e.g.
        // it's followed by CRLF becomes it&apos;s followed by a backslash and the letter n.
        return str
                .replace("\r", "")
                .replace("\n", "\\n")
                .replace("'", "&apos;")
                .replace("\"", "&quot;");
    }

    /**
     * Returns the parsed value, or defaultValue for null or non-numeric input; e.g. toInt("42", 0)
     * is 42 and toInt("4.2", 0) is 0.
     */
    public static int toInt(final String str, int defaultValue) {
        if (str == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(str);
        } catch (NumberFormatException nfe) {
            return defaultValue;
        }
    }
}

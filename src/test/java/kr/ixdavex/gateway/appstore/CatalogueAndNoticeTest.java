/*
 * Exercises the app-store catalogue and notice endpoints against fixed rows inserted before each
 * test: three categories, three apps on two systems, three binaries, images and three notices.
 * Expected URLs join the service base address with the stored icon, binary and image paths. Notice
 * downloads read real files written into a JUnit temporary directory, whose path is stored in the
 * attachment row.
 */
package kr.ixdavex.gateway.appstore;

import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.header;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.nio.file.Files;
import java.nio.file.Path;

import kr.ixdavex.gateway.GatewayTestSupport;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.test.web.servlet.ResultActions;

class CatalogueAndNoticeTest extends GatewayTestSupport {

    /**
     * Base address that answers put before stored paths, for example "icon/a.png" becomes SERVICE
     * + "/icon/a.png", and binaries go under "/apk/".
     */
    private static final String SERVICE = "http://127.0.0.1/msp-admin";

    /**
     * A fresh directory per test, removed by JUnit afterwards.
     */
    @TempDir
    Path dir;

    /**
     * C1 and C2 sit under ROOT, and C3 sits under C1. Apps 1 and 2 are Android and app 3 is iOS.
     * App 1 has binaries 10 (1.0) and 11 (1.1), and app 2 has binary 12.
     */
    @BeforeEach
    void rows() {
        jdbc.update("INSERT INTO TB_CATEGORY VALUES ('C1', 'Games', 'ROOT'), ('C2', 'Tools', 'ROOT'), ('C3', 'Puzzle', 'C1')");
        jdbc.update("INSERT INTO TB_APP (APP_NO, APP_ID, APP_NM, CATE_CD, OS_TYPE, ICON_APP_PATH, APP_DESC) VALUES "
                + "(1, 'com.a', 'App A', 'C1', 'Android', 'icon/a.png', 'desc A'), (2, 'com.b', 'App B', 'C2', 'Android', 'icon/b.png', null), "
                + "(3, 'com.c', 'App C', 'C1', 'iOS', 'icon/c.png', null)");
        jdbc.update("INSERT INTO TB_APP_BIN VALUES (10, 1, '1.0', 'a-1.0.apk', 100), (11, 1, '1.1', 'a-1.1.apk', 200), (12, 2, '2.0', 'b.apk', 300)");
        jdbc.update("INSERT INTO TB_APP_IMG (APP_NO, IMG_PATH) VALUES (1, 'img/a1.png'), (1, 'img/a2.png'), (2, 'img/b1.png')");
        jdbc.update("INSERT INTO TB_BOARD (BOARD_IDX, BOARD_TITLE) VALUES (1, 'first'), (2, 'second'), (3, 'third')");
    }

    /**
     * App 1 answers binary 11, version 1.1 with size 200, rather than 10. It also answers category
     * name Games, a zero download count and its two images in insertion order.
     */
    @Test
    void appInfoAnswersTheAppWithItsLatestBinaryCategoryAndImages() throws Exception {
        appInfo("1")
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.body.ResultCd").value(0))
                .andExpect(jsonPath("$.body.app_nm").value("App A"))
                .andExpect(jsonPath("$.body.app_desc").value("desc A"))
                .andExpect(jsonPath("$.body.cate_nm").value("Games"))
                .andExpect(jsonPath("$.body.icon_app_url").value(SERVICE + "/icon/a.png"))
                .andExpect(jsonPath("$.body.bin_no").value("11"))
                .andExpect(jsonPath("$.body.app_ver").value("1.1"))
                .andExpect(jsonPath("$.body.bin_url").value(SERVICE + "/apk/a-1.1.apk"))
                .andExpect(jsonPath("$.body.bin_size").value(200))
                .andExpect(jsonPath("$.body.dl_cnt").value(0))
                .andExpect(jsonPath("$.body.con_detail_img[*].IMG_URL", contains(SERVICE + "/img/a1.png", SERVICE + "/img/a2.png")));
    }

    /**
     * An unknown app still answers ResultCd 0, just with no app fields and an empty image list,
     * rather than an error.
     */
    @Test
    void unknownAppAnswersAnEmptyDetail() throws Exception {
        appInfo("99")
                .andExpect(jsonPath("$.body.ResultCd").value(0))
                .andExpect(jsonPath("$.body.app_no").doesNotExist())
                .andExpect(jsonPath("$.body.con_detail_img").isEmpty());
    }

    /**
     * system_name Android keeps apps 1 and 2 and drops iOS app 3. Adding cate_cd C1 leaves only
     * app 1, since app 2 is in C2.
     */
    @Test
    void appListAnswersTheSystemsAppsInTheGivenCategory() throws Exception {
        call("/api/appinfo/list", "{\"head\":{},\"body\":{\"system_name\":\"Android\"}}")
                .andExpect(jsonPath("$.body.ResultCd").value(0))
                .andExpect(jsonPath("$.body.list[*].app_no", contains("1", "2")))
                .andExpect(jsonPath("$.body.list[1].bin_url").value(SERVICE + "/apk/b.apk"));
        call("/api/appinfo/list", "{\"head\":{},\"body\":{\"system_name\":\"Android\",\"cate_cd\":\"C1\"}}")
                .andExpect(jsonPath("$.body.list[*].app_no", contains("1")));
    }

    /**
     * ROOT's children are C1 and C2. C3 is left out because its parent is C1.
     */
    @Test
    void categoryListAnswersTheChildCategories() throws Exception {
        call("/api/category/list", "{\"head\":{},\"body\":{\"parent_cate_cd\":\"ROOT\"}}")
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.body.list[*].cate_cd", contains("C1", "C2")))
                .andExpect(jsonPath("$.body.list[*].cate_nm", contains("Games", "Tools")));
    }

    /**
     * One recorded download of binary 11 raises app 1's dl_cnt from 0 to 1. The head must carry
     * device_id, as the 400 test shows.
     */
    @Test
    void downloadAddRecordsADownloadThatTheCountShows() throws Exception {
        call("/api/download/add", "{\"head\":{\"device_id\":\"d1\"},\"body\":{\"bin_no\":\"11\",\"emp_no\":\"e1\",\"app_id\":\"com.a\"}}")
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.head.result_code").value("OK"));

        appInfo("1").andExpect(jsonPath("$.body.dl_cnt").value(1));
    }

    /**
     * Three notices in pages of 2: page 1 answers idx 3 then 2 (newest first) with rnum 1 and 2
     * and total 3. The attachment on board 2 shows on the second row, and page 2 holds only
     * "first".
     */
    @Test
    void noticeListAnswersThePageWithItsFiles() throws Exception {
        jdbc.update("INSERT INTO TB_ATTACH_FILE (FILE_NAME, FILE_SAVE_NAME, FILE_PATH, OBJ_CODE, OBJ_ID) VALUES "
                + "('manual.zip', 's1.zip', '/files/', 'TB_BOARD', 2)");

        notices(2, 1)
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.body.list[*].board_TITLE", contains("third", "second")))
                .andExpect(jsonPath("$.body.list[*].rnum", contains("1", "2")))
                .andExpect(jsonPath("$.body.list[0].tot_CNT").value("3"))
                .andExpect(jsonPath("$.body.list[0].files").isEmpty())
                .andExpect(jsonPath("$.body.list[1].files[0].file_NAME").value("manual.zip"));
        notices(2, 2)
                .andExpect(jsonPath("$.body.list[*].board_TITLE", contains("first")));
    }

    /**
     * The stored path ends with "/", so path plus save name points at the file just written. The
     * zip name yields Content-Type application/zip, and the bytes come back unchanged.
     */
    @Test
    void noticeDownloadStreamsTheAttachedFile() throws Exception {
        byte[] bytes = {1, 2, 3, 4};
        Files.write(dir.resolve("s1.zip"), bytes);
        int fileId = attach(dir + "/", "s1.zip");

        mockMvc.perform(get("/api/notice/download/" + fileId))
                .andExpect(status().isOk())
                .andExpect(header().string("Content-Type", "application/zip"))
                .andExpect(content().bytes(bytes));
    }

    /**
     * The row exists but no file was written, so the endpoint answers 404.
     */
    @Test
    void downloadOfAGoneFileAnswers404() throws Exception {
        int fileId = attach(dir + "/", "gone.zip");

        mockMvc.perform(get("/api/notice/download/" + fileId)).andExpect(status().isNotFound());
    }

    /**
     * Each call leaves out one required value and must answer 400: app_no, system_name,
     * parent_cate_cd, head device_id and page_num.
     */
    @Test
    void blankRequiredFieldsAnswer400() throws Exception {
        appInfo("").andExpect(status().isBadRequest());
        call("/api/appinfo/list", "{\"head\":{},\"body\":{}}").andExpect(status().isBadRequest());
        call("/api/category/list", "{\"head\":{},\"body\":{}}").andExpect(status().isBadRequest());
        call("/api/download/add", "{\"head\":{},\"body\":{\"bin_no\":\"11\",\"emp_no\":\"e1\",\"app_id\":\"com.a\"}}")
                .andExpect(status().isBadRequest());
        call("/api/notice/get", "{\"head\":{},\"body\":{\"page_size\":\"2\"}}").andExpect(status().isBadRequest());
    }

    /**
     * The app number is put into the JSON as a string; an empty string counts as blank.
     */
    private ResultActions appInfo(String appNo) throws Exception {
        return call("/api/appinfo/get", "{\"head\":{},\"body\":{\"app_no\":\"" + appNo + "\"}}");
    }

    /**
     * Page size and number are sent as JSON strings, not numbers.
     */
    private ResultActions notices(int pageSize, int pageNum) throws Exception {
        return call("/api/notice/get", "{\"head\":{},\"body\":{\"page_size\":\"" + pageSize + "\",\"page_num\":\"" + pageNum + "\"}}");
    }

    /**
     * The save name is also used as the display name, and the row hangs on board 1. The new id is
     * read back as MAX(FILE_IDX), which relies on ids growing with each insert.
     */
    private int attach(String path, String saveName) {
        jdbc.update("INSERT INTO TB_ATTACH_FILE (FILE_NAME, FILE_SAVE_NAME, FILE_PATH, OBJ_CODE, OBJ_ID) VALUES (?, ?, ?, 'TB_BOARD', 1)",
                saveName, saveName, path);
        return jdbc.queryForObject("SELECT MAX(FILE_IDX) FROM TB_ATTACH_FILE", Integer.class);
    }
}

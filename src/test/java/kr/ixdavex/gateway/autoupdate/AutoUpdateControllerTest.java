/*
 * Exercises the auto-update endpoints over MockMvc against fixture rows inserted before each test.
 * The fixtures hold one service for app1, a deployment already public and one dated a day ahead,
 * their attached files, delete-marked paths, a pre-target user, three notices and a version row.
 * Requests come from autoUpdate, which wraps a given appid and optional extra body fields into
 * head and body, and the license check is stubbed on the inherited licenseManager mock. Tests
 * cover the licensed answer, reserved targeting, an unknown app, a refused license, the -org
 * variant without a license check and a blank required field.
 */
package kr.ixdavex.gateway.autoupdate;

import static org.hamcrest.Matchers.contains;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.when;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import kr.ixdavex.gateway.GatewayTestSupport;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.test.web.servlet.ResultActions;

class AutoUpdateControllerTest extends GatewayTestSupport {

    @BeforeEach
    void rows() {
        // SVC_ID 10 ties app1 to the deployments inserted next.
        jdbc.update("INSERT INTO TB_MOB_SVC (SVC_ID, SVC_NM, SVC_TP, APP_ID) VALUES (10, 'svc', 'A', 'app1')");
        // Deployment 1 was published a day ago and deployment 2 is dated a day ahead. Deployment 2
        // therefore reaches only its pre-targeted users.
        jdbc.update("INSERT INTO TB_MOB_DPLY (DPLY_IDX, SVC_ID, DPLY_NM, DPLY_VER, DPLY_TP, PUBLIC_DATE) VALUES "
                + "(1, 10, 'now', '1.0.1', 'A', NOW() - INTERVAL 1 DAY), (2, 10, 'reserved', '1.0.2', 'A', NOW() + INTERVAL 1 DAY)");
        // Files f1 and f2 belong to deployment 1, giving 100 + 50 = 150 bytes in total; f3 belongs
        // to deployment 2.
        jdbc.update("INSERT INTO TB_ATTACH_FILE (FILE_ID, URL_CHILD_PATH, FILE_SIZE, MD5, OBJ_CODE, OBJ_ID) VALUES "
                + "('f1', 'res/a.zip', 100, 'md5a', 'TB_MOB_DPLY', 1), ('f2', 'res/b.zip', 50, 'md5b', 'TB_MOB_DPLY', 1), "
                + "('f3', 'res/c.zip', 7, 'md5c', 'TB_MOB_DPLY', 2)");
        // Only the row marked DEL_YN 'Y' is expected in remove_files, so www/kept.js must not
        // appear there.
        jdbc.update("INSERT INTO TB_MOB_DPLY_DTL (DPLY_IDX, FILE_PATH, DEL_YN) VALUES (1, 'www/old.js', 'Y'), (1, 'www/kept.js', 'N')");
        jdbc.update("INSERT INTO TB_MOB_DPLY_PRE_TGT VALUES (2, 'user1')");
        // Notice 3 ended in the year 2000 and drops out, leaving two open notices. Notice 2 holds
        // a newline and double quotes so that the escaping of contents can be checked.
        jdbc.update("INSERT INTO TB_MOB_CLIENT_NOTICE (NOTICE_SEQNO, APP_ID, CONTENTS, END_DTTM) VALUES "
                + "(1, 'app1', 'old', '209912312359'), (2, 'app1', 'line1\nsay \"hi\"', '209912312359'), (3, 'app1', 'closed', '200001010000')");
        // Versions are stored zero-padded. The licensed answer reports them as 1.2.3 and 1.3.0,
        // while the -org answer returns them unchanged.
        jdbc.update("INSERT INTO TB_MOB_APP_VER VALUES ('app1', 'A', '01.02.003', '01.03.000', 'http://store/app1')");
    }

    @Test
    void autoUpdateAnswersDeploymentsNoticesAndVersionsBehindTheLicence() throws Exception {
        // Only this appid and rsp pair is licensed; autoUpdate always sends rsp1.
        when(licenseManager.validate("app1", "rsp1")).thenReturn(true);

        // Expected: only the public deployment 1.0.1, with files f1 and f2 in that order, whose
        // URLs are the request host on port 80 plus download/zip and the file id. Its total size
        // is 100 + 50 = 150 and only the Y-marked path is listed for removal. Two open notices are
        // listed, with seqno 2 singled out; its newline comes back as a literal backslash-n and
        // its quotes as &quot;. The versions appear without zero padding.
        autoUpdate("/api/res/auto-update", "app1", "")
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.head.appid").value("app1"))
                .andExpect(jsonPath("$.head.result_code").value("OK"))
                .andExpect(jsonPath("$.body.update_files.length()").value(1))
                .andExpect(jsonPath("$.body.update_files[0].version").value("1.0.1"))
                .andExpect(jsonPath("$.body.update_files[0].files[*].url",
                        contains("http://localhost:80/download/zip/f1", "http://localhost:80/download/zip/f2")))
                .andExpect(jsonPath("$.body.update_files[0].files[*].md5", contains("md5a", "md5b")))
                .andExpect(jsonPath("$.body.update_files[0].total_file_size").value(150))
                .andExpect(jsonPath("$.body.update_files[0].remove_files", contains("www/old.js")))
                .andExpect(jsonPath("$.body.notice_list.length()").value(2))
                .andExpect(jsonPath("$.body.notice.notice_seqno").value(2))
                .andExpect(jsonPath("$.body.notice.contents").value("line1\\nsay &quot;hi&quot;"))
                .andExpect(jsonPath("$.body.app_version_info.required_app_version").value("1.2.3"))
                .andExpect(jsonPath("$.body.app_version_info.current_app_version").value("1.3.0"))
                .andExpect(jsonPath("$.body.app_version_info.update_url").value("http://store/app1"));
    }

    @Test
    void reservedDeploymentGoesOnlyToItsTargets() throws Exception {
        // Every appid and rsp is licensed here, so only userInfo decides which deployments are
        // returned.
        when(licenseManager.validate(any(), any())).thenReturn(true);

        // A user missing from TB_MOB_DPLY_PRE_TGT sees only the public deployment.
        autoUpdate("/api/res/auto-update", "app1", ", \"userInfo\": \"someone\"")
                .andExpect(jsonPath("$.body.update_files[*].version", contains("1.0.1")));
        // user1 is the pre-target of deployment 2, so it also receives 1.0.2, whose only file f3
        // carries md5c.
        autoUpdate("/api/res/auto-update", "app1", ", \"userInfo\": \"user1\"")
                .andExpect(jsonPath("$.body.update_files[*].version", contains("1.0.1", "1.0.2")))
                .andExpect(jsonPath("$.body.update_files[1].files[0].md5").value("md5c"));
    }

    @Test
    void appWithoutDeployableResourceAnswersDeployResourceError() throws Exception {
        when(licenseManager.validate(any(), any())).thenReturn(true);

        // app2 has no service row, so the answer is still HTTP 200 but carries
        // DEPLOY_RESOURCE_ERROR and message 905.
        autoUpdate("/api/res/auto-update", "app2", "")
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.head.result_code").value("DEPLOY_RESOURCE_ERROR"))
                .andExpect(jsonPath("$.head.result_msg").value(message("905")));
    }

    @Test
    void licenceRefusalAnswersUnauthorized() throws Exception {
        // validate is not stubbed here, so the mock returns false. The refusal is reported inside
        // a 200 answer with an empty update_files.
        autoUpdate("/api/res/auto-update", "app1", "")
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.head.result_code").value("Unauthorized"))
                .andExpect(jsonPath("$.head.result_msg").value(message("401")))
                .andExpect(jsonPath("$.body.update_files").isEmpty());
    }

    @Test
    void autoUpdateOrgAnswersWithoutTheLicenceCheck() throws Exception {
        // With no stubbing at all, the -org endpoint still answers OK. It lists notices in the
        // order 2, 1 and returns the version row under upper-case column keys with its raw
        // zero-padded values.
        autoUpdate("/api/res/auto-update-org", "app1", "")
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.head.result_code").value("OK"))
                .andExpect(jsonPath("$.body.update_files[*].version", contains("1.0.1")))
                .andExpect(jsonPath("$.body.notice_list[*].notice_seqno", contains(2, 1)))
                .andExpect(jsonPath("$.body.app_version_info.REQUIRED_APP_VERSION").value("01.02.003"));
    }

    @Test
    void blankRequiredFieldAnswers400() throws Exception {
        // deploy is blank, which request validation rejects with HTTP 400.
        call("/api/res/auto-update", "{\"head\":{\"appid\":\"app1\",\"system_name\":\"Android\"},"
                + "\"body\":{\"version\":\"1.0.0\",\"deploy\":\"\",\"rsp\":\"rsp1\"}}")
                .andExpect(status().isBadRequest());
    }

    /**
     * Builds the JSON by concatenation, inserting more verbatim after the rsp field, so more must
     * start with a comma when it is not empty.
     */
    private ResultActions autoUpdate(String url, String appId, String more) throws Exception {
        return call(url, "{\"head\":{\"appid\":\"" + appId + "\",\"system_name\":\"Android\"},"
                + "\"body\":{\"version\":\"1.0.0\",\"deploy\":\"Y\",\"rsp\":\"rsp1\"" + more + "}}");
    }
}

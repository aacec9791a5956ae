/*
 * Drives the anti-forgery flow over MockMvc. /getPreventToken stores a token in the HTTP session
 * and answers it. /checkAppVerify compares the sent token with the session's, then checks the app
 * hash against the TB_MOB_APP_HASH row inserted before each test. The hash key travels as hex and
 * is decrypted through the stubbed license manager. Tests cover success, token errors answered
 * with 400, hash errors answered as ServerError, and a blank field.
 */
package kr.ixdavex.gateway.preventforgery;

import static org.assertj.core.api.Assertions.assertThat;
import static org.mockito.AdditionalMatchers.aryEq;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.when;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.jayway.jsonpath.JsonPath;

import java.nio.charset.StandardCharsets;

import kr.ixdavex.gateway.GatewayTestSupport;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.ResultActions;

class PreventForgeryTest extends GatewayTestSupport {

    /**
     * Shared by every request of one test, so the token stored by /getPreventToken is present when
     * /checkAppVerify runs.
     */
    private final MockHttpSession session = new MockHttpSession();

    @BeforeEach
    void rows() {
        // The stored JSON holds the core hash abc, plus the resources, bundles and build that a
        // matching check answers.
        jdbc.update("INSERT INTO TB_MOB_APP_HASH VALUES ('app1', '1.0', 'Android', "
                + "'{\"core\":[{\"hash\":\"abc\"}],\"resources\":[{\"name\":\"r1\"}],\"bundles\":[{\"name\":\"b1\"}],\"build\":\"7\"}')");
    }

    @Test
    void preventTokenIsStoredInTheSessionAndAnswered() throws Exception {
        String token = preventToken();
        assertThat(token).isNotBlank().isEqualTo(session.getAttribute("_TOKEN"));
    }

    @Test
    void matchingHashAnswersResourcesBundlesAndBuild() throws Exception {
        // Hex 0A0B becomes the bytes 0x0A, 0x0B; their decryption to abc matches the stored core
        // hash. aryEq compares the array by content.
        when(licenseManager.decrypt(eq("app1"), aryEq(new byte[] {0x0A, 0x0B}))).thenReturn("abc".getBytes(StandardCharsets.UTF_8));

        check("app1", "0A0B", preventToken())
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.head.result_code").value("OK"))
                .andExpect(jsonPath("$.body.resources[0].name").value("r1"))
                .andExpect(jsonPath("$.body.bundles[0].name").value("b1"))
                .andExpect(jsonPath("$.body.build").value("7"));
    }

    @Test
    void missingOrDifferentTokenAnswers400WithItsMessage() throws Exception {
        // No token has been issued in this session yet, so the missing-session-token message is
        // answered.
        check("app1", "0A0B", "no-token")
                .andExpect(status().isBadRequest())
                .andExpect(jsonPath("$.message").value(message("token.session.message")));

        // The session now holds a token, but a different one is sent, giving the invalid-token
        // message.
        preventToken();
        check("app1", "0A0B", "other-token")
                .andExpect(status().isBadRequest())
                .andExpect(jsonPath("$.message").value(message("token.invalid.message")));
    }

    @Test
    void hashErrorsAnswerServerErrorWithTheirMessages() throws Exception {
        String token = preventToken();
        // app2 has no hash row, so the lookup fails with the hash-exist message.
        check("app2", "0A0B", token)
                .andExpect(jsonPath("$.head.result_code").value("ServerError"))
                .andExpect(jsonPath("$.head.result_msg").value(message("hash.exist.message")));

        // decrypt is not stubbed yet, so the mock gives its default answer, which is reported as a
        // decryption failure.
        check("app1", "0A0B", token)
                .andExpect(jsonPath("$.head.result_code").value("ServerError"))
                .andExpect(jsonPath("$.head.result_msg").value(message("hash.decrypt.message")));

        // Decryption now yields xyz, which differs from the stored abc.
        when(licenseManager.decrypt(eq("app1"), aryEq(new byte[] {0x0A, 0x0B}))).thenReturn("xyz".getBytes(StandardCharsets.UTF_8));
        check("app1", "0A0B", token)
                .andExpect(jsonPath("$.head.result_code").value("ServerError"))
                .andExpect(jsonPath("$.head.result_msg").value(message("hash.invalid.message")));
    }

    @Test
    void blankFieldAnswers400() throws Exception {
        // A blank hash_key is rejected by request validation with 400.
        check("app1", "", preventToken()).andExpect(status().isBadRequest());
    }

    /**
     * Fetches a token within the shared session and reads it from body.token of the answer.
     */
    private String preventToken() throws Exception {
        String answer = mockMvc.perform(json("/getPreventToken", "{\"head\":{\"appid\":\"app1\"},\"body\":{}}").session(session))
                .andExpect(jsonPath("$.head.result_code").value("OK"))
                .andReturn().getResponse().getContentAsString();
        return JsonPath.read(answer, "$.body.token");
    }

    /**
     * The head always says app1, and appId goes only into the body's appID, the value the hash
     * lookup goes by.
     */
    private ResultActions check(String appId, String hashKey, String token) throws Exception {
        return mockMvc.perform(json("/checkAppVerify", "{\"head\":{\"appid\":\"app1\"},\"body\":{\"appID\":\"" + appId
                + "\",\"appVer\":\"1.0\",\"osType\":\"Android\",\"hash_key\":\"" + hashKey + "\",\"token\":\"" + token + "\"}}")
                .session(session));
    }
}

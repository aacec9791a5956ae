/*
 * Starts the whole application with no extra properties and drives it through MockMvc. It checks
 * that the prevent-token endpoint answers a well-formed head with a fresh token each time, and
 * that the event-log scheduler is absent unless it is switched on.
 */
package kr.ixdavex.gateway;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.jayway.jsonpath.JsonPath;

import kr.ixdavex.gateway.statistics.EventLogScheduler;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ApplicationContext;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;

/**
 * The program as it starts, with its own configuration and the licence stand-in.
 */
@SpringBootTest
@AutoConfigureMockMvc
class GatewayApplicationTest {

    @Autowired
    MockMvc mockMvc;

    @Autowired
    ApplicationContext context;

    /**
     * Two calls in a row must give different, non-blank tokens, so a cached or fixed token would
     * fail here.
     */
    @Test
    void startsAndAnswersPreventTokenWithANewTokenEachCall() throws Exception {
        String first = preventToken();
        String second = preventToken();
        assertThat(first).isNotBlank().isNotEqualTo(second);
    }

    /**
     * Without the event-log enabled property, no EventLogScheduler bean is created at all.
     */
    @Test
    void eventLoggingIsOffByDefault() {
        assertThat(context.getBeanNamesForType(EventLogScheduler.class)).isEmpty();
    }

    /**
     * Posts a minimal head and empty body, and checks that the head echoes the appid and carries
     * result_code OK. Returns the token found at $.body.token.
     */
    private String preventToken() throws Exception {
        String answer = mockMvc.perform(post("/getPreventToken").contentType(MediaType.APPLICATION_JSON)
                        .content("{\"head\":{\"appid\":\"a\"},\"body\":{}}"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.head.appid").value("a"))
                .andExpect(jsonPath("$.head.result_code").value("OK"))
                .andReturn().getResponse().getContentAsString();
        return JsonPath.read(answer, "$.body.token");
    }
}

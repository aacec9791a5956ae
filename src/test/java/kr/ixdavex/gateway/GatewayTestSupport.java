/*
 * Base class for database-backed tests. Each subclass runs inside one Spring Boot context with
 * MockMvc, a mocked LicenseManager and event logging switched on. Before every test the schema
 * script is run against the DataSource, and a JdbcTemplate over the same DataSource is made for
 * inserting rows and checking results. The helpers post JSON to a URL and look up Korean messages,
 * so expected texts follow the message bundle rather than being hard-coded.
 */
package kr.ixdavex.gateway;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.util.Locale;

import javax.sql.DataSource;

import kr.ixdavex.framework.core.license.LicenseManager;

import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.mock.mockito.MockBean;
import org.springframework.context.MessageSource;
import org.springframework.core.io.ClassPathResource;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * The running program against MariaDB, with fresh tables from the schema file for each test and
 * the test's own LicenseManager double in place of the licence. Event logging is on, writing under
 * target/ with a cron that does not fire while the tests run.
 */
@SpringBootTest(properties = {
        "msp.gateway.event-log.enabled=true",
        "msp.gateway.event-log.path=" + GatewayTestSupport.EVENT_LOG_PATH,
        "msp.gateway.event-log.cron=" + GatewayTestSupport.EVENT_LOG_CRON})
@AutoConfigureMockMvc
public abstract class GatewayTestSupport {

    // A relative path, resolved against the working directory of the test run.
    protected static final String EVENT_LOG_PATH = "target/test-eventlogs";

    // Spring's six-field cron: second 0, minute 0, hour 0, day 1, month 1, any weekday, so it
    // fires only at midnight on the first of January.
    protected static final String EVENT_LOG_CRON = "0 0 0 1 1 ?";

    // Replacing the bean lets the context start without a real licence check. Subclasses can stub
    // it as they need.
    @MockBean
    protected LicenseManager licenseManager;

    @Autowired
    protected MockMvc mockMvc;

    @Autowired
    protected DataSource dataSource;

    @Autowired
    private MessageSource messageSource;

    protected JdbcTemplate jdbc;

    // Runs before each test method, so every test starts from the script's tables. The populator
    // stops at the first failing statement by default, which fails the test.
    @BeforeEach
    void loadSchema() {
        new ResourceDatabasePopulator(new ClassPathResource("sqlmap/mariadb/schema.sql")).execute(dataSource);
        // Rebuilt each time over the same DataSource the application uses, so rows inserted here
        // are visible to the endpoints.
        jdbc = new JdbcTemplate(dataSource);
    }

    protected ResultActions call(String url, String json) throws Exception {
        return mockMvc.perform(json(url, json));
    }

    // Every call is a POST with Content-Type application/json, which is what the Request argument
    // resolver reads.
    protected static MockHttpServletRequestBuilder json(String url, String json) {
        return post(url).contentType(MediaType.APPLICATION_JSON).content(json);
    }

    // Looks up the code for Locale.KOREA with no arguments. An unknown code throws
    // NoSuchMessageException instead of returning a default.
    protected String message(String code) {
        return messageSource.getMessage(code, null, Locale.KOREA);
    }
}

/*
 * Checks the gateway's data-source wiring from three sides. First, how
 * DataSourceConfigurer.resolveDataSource chooses between a JNDI-backed source and a Hikari pool.
 * Second, that the gateway auto-configuration adds no data source, context or token controller
 * when no datasource URL is set. Third, how the import filter keeps or drops Boot's JDBC
 * auto-configurations depending on spring.datasource.url. The first and last tests call their
 * targets directly. The middle one starts a web context with only Jackson, the message converters
 * and the gateway auto-configuration.
 */
package kr.ixdavex.gateway.autoconfigure.jdbc;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.zaxxer.hikari.HikariDataSource;

import javax.sql.DataSource;

import kr.ixdavex.gateway.autoconfigure.GatewayAutoConfiguration;
import kr.ixdavex.gateway.autoconfigure.GatewayAutoConfigurationImportFilter;
import kr.ixdavex.gateway.jdbc.GatewayDataSourceContext;
import kr.ixdavex.gateway.preventforgery.token.TokenController;

import org.junit.jupiter.api.Test;
import org.springframework.boot.autoconfigure.AutoConfigurations;
import org.springframework.boot.autoconfigure.http.HttpMessageConvertersAutoConfiguration;
import org.springframework.boot.autoconfigure.jackson.JacksonAutoConfiguration;
import org.springframework.boot.autoconfigure.jdbc.DataSourceProperties;
import org.springframework.boot.test.context.runner.WebApplicationContextRunner;
import org.springframework.jndi.JndiLookupFailureException;
import org.springframework.mock.env.MockEnvironment;

class GatewayDataSourceTest {

    @Test
    void jndiNameTakesPrecedenceOverTheUrl() throws Exception {
        DataSourceProperties properties = new DataSourceProperties();
        properties.setUrl("jdbc:mariadb://db/test");
        properties.setJndiName("jdbc/gateway");

        // With both a URL and a JNDI name set, the JNDI name decides, so the result is not a
        // Hikari pool.
        DataSource dataSource = GatewayDataSourceConfiguration.DataSourceConfigurer.resolveDataSource(properties);

        assertThat(dataSource).isNotInstanceOf(HikariDataSource.class);
        // No JNDI environment exists in the test, yet resolveDataSource returned without error.
        // The lookup failure only surfaces on getConnection, which shows the returned source is
        // JNDI-backed.
        assertThatThrownBy(dataSource::getConnection).isInstanceOf(JndiLookupFailureException.class);

        // Clearing the JNDI name makes the URL decide, and that yields a Hikari pool.
        properties.setJndiName(null);
        assertThat(GatewayDataSourceConfiguration.DataSourceConfigurer.resolveDataSource(properties)).isInstanceOf(HikariDataSource.class);
    }

    @Test
    void withoutDatasourceUrlNoGatewayBeanIsThere() {
        // No spring.datasource.url is set here, so the context must still start cleanly but hold
        // none of the three gateway-related beans.
        new WebApplicationContextRunner()
                .withConfiguration(AutoConfigurations.of(JacksonAutoConfiguration.class,
                        HttpMessageConvertersAutoConfiguration.class, GatewayAutoConfiguration.class))
                .run(context -> {
                    assertThat(context).hasNotFailed();
                    assertThat(context).doesNotHaveBean(GatewayDataSourceContext.class);
                    assertThat(context).doesNotHaveBean(DataSource.class);
                    assertThat(context).doesNotHaveBean(TokenController.class);
                });
    }

    @Test
    void importFilterDropsBootsDataSourceWithoutSpringDatasourceUrl() {
        String[] candidates = {"org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration", "other.AutoConfiguration",
                "org.springframework.boot.autoconfigure.jdbc.JdbcTransactionManagerConfiguration"};
        GatewayAutoConfigurationImportFilter filter = new GatewayAutoConfigurationImportFilter();

        // An empty environment has no spring.datasource.url, so both jdbc candidates are refused
        // and the unrelated one passes. The result array lines up with the candidates by index.
        filter.setEnvironment(new MockEnvironment());
        assertThat(filter.match(candidates, null)).containsExactly(false, true, false);

        // Once the URL property is present, every candidate passes.
        filter.setEnvironment(new MockEnvironment().withProperty("spring.datasource.url", "jdbc:mariadb://db/test"));
        assertThat(filter.match(candidates, null)).containsExactly(true, true, true);
    }
}

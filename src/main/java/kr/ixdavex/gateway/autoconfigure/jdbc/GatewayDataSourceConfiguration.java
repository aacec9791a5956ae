/*
 * Configuration enabled when msp.gateway.datasource.url is set and DataSourceProperties is on the
 * classpath. It builds a separate gateway DataSource from the msp.gateway.datasource.* properties,
 * either a JNDI lookup or a Hikari pool. The result is wrapped in a GatewayDataSourceContext
 * unless one already exists. It also registers GatewayDataSourceBeanFactoryPostProcessor, which
 * then exposes the context's DataSource as a Gateway-qualified bean.
 */
package kr.ixdavex.gateway.autoconfigure.jdbc;

import com.zaxxer.hikari.HikariDataSource;

import javax.naming.NamingException;
import javax.sql.DataSource;

import kr.ixdavex.gateway.jdbc.GatewayDataSourceContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.autoconfigure.AutoConfigureAfter;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration;
import org.springframework.boot.autoconfigure.jdbc.DataSourceProperties;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.boot.context.properties.bind.Bindable;
import org.springframework.boot.context.properties.bind.Binder;
import org.springframework.context.EnvironmentAware;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.Environment;
import org.springframework.jndi.JndiObjectFactoryBean;
import org.springframework.lang.NonNull;
import org.springframework.util.StringUtils;

@Configuration
@ConditionalOnClass(DataSourceProperties.class)
@ConditionalOnProperty("msp.gateway.datasource.url")
@AutoConfigureAfter(DataSourceAutoConfiguration.class)
public class GatewayDataSourceConfiguration implements EnvironmentAware {

    private static final Logger logger = LoggerFactory.getLogger(GatewayDataSourceConfiguration.class);

    private Environment environment;

    @Override
    public void setEnvironment(@NonNull Environment environment) {
        this.environment = environment;
    }

    @Bean
    GatewayDataSourceBeanFactoryPostProcessor gatewayDataSourceBeanFactoryPostProcessor(){
        return new GatewayDataSourceBeanFactoryPostProcessor();
    }

    /**
     * msp.gateway.datasource 프로퍼티를 DataSourceProperties 로 변환
     *
     * @return DataSourceProperties
     */
    @Bean(autowireCandidate = false)
    @ConfigurationProperties(prefix = "msp.gateway.datasource")
    public DataSourceProperties getDataSourceProperties() {
        // Created empty here; the @ConfigurationProperties binding then fills url, username,
        // driver and jndi-name from msp.gateway.datasource.*.
        return new DataSourceProperties();
    }

    /**
     * GatewayDataSourceContext 자동생성.
     *
     * @return GatewayDataSourceContext
     * @throws NamingException
     */
    @ConditionalOnMissingBean(GatewayDataSourceContext.class)
    @Bean
    public GatewayDataSourceContext gatewayDataSourceContext() throws NamingException {
        // The binder reads the environment set through setEnvironment. The call to
        // this.getDataSourceProperties() goes through the configuration's proxy, so it returns the
        // bound container bean rather than a new empty instance.
        Binder binder = Binder.get(environment);

        // 01. 프로퍼티 => DataSourceProperties 변환
        DataSourceProperties properties = this.getDataSourceProperties();

        // 02. 데이터 소스 생성
        DataSource dataSource = DataSourceConfigurer.resolveDataSource(properties);

        // Binds msp.gateway.datasource.* a second time, directly onto the created DataSource. Keys
        // that match its setters, such as maximum-pool-size on a Hikari pool, are applied this way
        // too.
        binder.bind("msp.gateway.datasource", Bindable.ofInstance(dataSource));

        return GatewayDataSourceContext.builder()
                .dataSource(dataSource)
                .build();
    }

    /**
     * DataSource 설정
     */
    static class DataSourceConfigurer {

        /**
         * 데이터 소스 생성
         *
         * @param properties DataSourceProperties
         * @return DataSource
         * @throws NamingException
         */
        public static DataSource resolveDataSource(DataSourceProperties properties) throws NamingException {
            // A non-blank jndi-name takes priority; otherwise a url-based pool is built.
            if (StringUtils.hasText(properties.getJndiName())) {
                return DataSourceConfigurer.jndiDataSource(properties);
            }
            return DataSourceConfigurer.pooledDataSource(properties);
        }

        /**
         * JNDI DataSource 구성이 필요한 경우
         *
         * @param properties DataSourceProperties
         * @return DataSource
         * @throws NamingException
         */
        protected static DataSource jndiDataSource(DataSourceProperties properties) throws NamingException {
            logger.info("JNDI DataSource: [{}]", properties.getJndiName());
            JndiObjectFactoryBean bean = new JndiObjectFactoryBean();
            bean.setJndiName(properties.getJndiName());
            // Lets a plain name get the java:comp/env/ prefix, so jdbc/gw is looked up as
            // java:comp/env/jdbc/gw.
            bean.setResourceRef(true);
            bean.setProxyInterface(DataSource.class);
            // With the lookup deferred, the proxy interface makes getObject return a DataSource
            // proxy that looks up the name on first use. Startup therefore does not need the name
            // to be bound yet.
            bean.setLookupOnStartup(false);

            // Must run before getObject, because it builds the proxy from the settings above.
            bean.afterPropertiesSet();
            return (DataSource) bean.getObject();
        }

        /**
         * 설정에 맞춤 DataSource 구성
         *
         * @param properties DataSourceProperties
         * @return DataSource
         */
        protected static DataSource pooledDataSource(DataSourceProperties properties) {

            // determineDriverClassName falls back to detecting the driver from the url when none
            // is set.
            logger.info("DataSource: [{}]", properties.determineDriverClassName());

            // Forces a Hikari pool whatever type is configured, built from the bound url,
            // username, password and driver.
            return properties.initializeDataSourceBuilder().type(HikariDataSource.class).build();
        }
    }
}

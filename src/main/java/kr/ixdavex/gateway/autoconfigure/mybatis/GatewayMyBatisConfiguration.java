/*
 * Builds a MyBatis SqlSessionFactory and SqlSessionTemplate on the gateway data source and
 * publishes both inside a GatewayMyBatisContext bean, unless such a bean already exists. The setup
 * is active only when the MyBatis classes are on the classpath and a GatewayDataSourceContext bean
 * exists, and it imports the post processor that republishes the template under its own name.
 * sqlSessionFactory fills a SqlSessionFactoryBean in a fixed order: data source, config file,
 * Configuration with its customizers, extra properties, platform mapper path, then factory bean
 * customizers. The properties and customizer lists are shared instance state, and Spring supplies
 * the resource loader through setResourceLoader.
 */
package kr.ixdavex.gateway.autoconfigure.mybatis;

import java.util.List;

import javax.sql.DataSource;

import kr.ixdavex.gateway.autoconfigure.jdbc.GatewayDataSourceConfiguration;
import kr.ixdavex.gateway.jdbc.GatewayDataSourceContext;
import kr.ixdavex.gateway.mybatis.GatewayMyBatisContext;

import org.apache.ibatis.session.ExecutorType;
import org.apache.ibatis.session.SqlSessionFactory;
import org.mybatis.spring.SqlSessionFactoryBean;
import org.mybatis.spring.SqlSessionTemplate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.ObjectProvider;
import org.springframework.boot.autoconfigure.AutoConfigureAfter;
import org.springframework.boot.autoconfigure.condition.ConditionalOnBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.ResourceLoaderAware;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.core.io.Resource;
import org.springframework.core.io.ResourceLoader;
import org.springframework.lang.NonNull;
import org.springframework.util.CollectionUtils;
import org.springframework.util.ObjectUtils;
import org.springframework.util.StringUtils;

@Configuration(proxyBeanMethods = false)
@ConditionalOnClass({ SqlSessionFactory.class, SqlSessionFactoryBean.class })
@ConditionalOnBean(GatewayDataSourceContext.class)
@EnableConfigurationProperties(GatewayMyBatisProperties.class)
@AutoConfigureAfter(GatewayDataSourceConfiguration.class)
@Import(GatewayMyBatisBeanFactoryPostProcessor.class)
public class GatewayMyBatisConfiguration implements ResourceLoaderAware {

    private static final Logger logger = LoggerFactory.getLogger(GatewayMyBatisConfiguration.class);
    private final String mapperLocationPattern = "classpath*:/sqlmap/%s/**/*.xml";
    private final GatewayDataSourceContext context;
    private final GatewayMyBatisProperties properties;
    private ResourceLoader resourceLoader;

    private final List<GatewayMyBatisConfigurationCustomizer> configurationCustomizers;
    private final List<GatewaySqlSessionFactoryCustomizer> sqlSessionFactoryBeanCustomizers;

    public GatewayMyBatisConfiguration(GatewayDataSourceContext context, GatewayMyBatisProperties properties,
        ObjectProvider<List<GatewayMyBatisConfigurationCustomizer>> configurationCustomizers,
        ObjectProvider<List<GatewaySqlSessionFactoryCustomizer>> sqlSessionFactoryBeanCustomizers) {
        this.context = context;
        this.properties = properties;
        // getIfAvailable yields null when no list can be resolved; both apply methods test with
        // CollectionUtils.isEmpty, which treats null as empty.
        this.configurationCustomizers = configurationCustomizers.getIfAvailable();
        this.sqlSessionFactoryBeanCustomizers = sqlSessionFactoryBeanCustomizers.getIfAvailable();
    }

    @Override
    public void setResourceLoader(@NonNull ResourceLoader resourceLoader) {
        this.resourceLoader = resourceLoader;
    }

    @ConditionalOnMissingBean(GatewayMyBatisContext.class)
    @Bean
    public GatewayMyBatisContext gatewayMyBatisContext() throws Exception {
        // These helpers are plain method calls, not bean methods, so the factory and template
        // exist only inside the returned context.
        final SqlSessionFactory sqlSessionFactory = sqlSessionFactory(context.getDataSource());
        final SqlSessionTemplate sqlSessionTemplate = sqlSessionTemplate(sqlSessionFactory);

        return GatewayMyBatisContext.builder()
            .sqlSessionFactory(sqlSessionFactory)
            .sqlSessionTemplate(sqlSessionTemplate)
            .build();
    }

    SqlSessionFactory sqlSessionFactory(DataSource dataSource) throws Exception {
        SqlSessionFactoryBean sqlSessionFactory = new SqlSessionFactoryBean();
        sqlSessionFactory.setDataSource(dataSource);

        if (StringUtils.hasText(this.properties.getConfigLocation())) {
            // The location string is resolved through the resource loader that Spring injected via
            // setResourceLoader.
            sqlSessionFactory.setConfigLocation(this.resourceLoader.getResource(this.properties.getConfigLocation()));
        }

        // Runs after the config location is set, since applyConfiguration only creates a default
        // Configuration when no config file is given.
        applyConfiguration(sqlSessionFactory);

        if (this.properties.getConfigurationProperties() != null) {
            sqlSessionFactory.setConfigurationProperties(this.properties.getConfigurationProperties());
        }

        String platform = this.properties.getPlatform();
        // An explicit platform property wins; otherwise the platform is derived from the data
        // source, and if it is still blank no platform mapper path is added.
        if (!StringUtils.hasText(platform)) {
            final GatewayDatabasePlatform databasePlatform = GatewayDatabasePlatform.fromDataSource(dataSource);
            platform = databasePlatform.getPlatform();
        }
        if (StringUtils.hasText(platform)) {
            if (this.properties.getMapperLocations() == null) {
                this.properties.setMapperLocations(new String[] { String.format(mapperLocationPattern, platform) });
            } else {
                String[] mapperLocations = new String[this.properties.getMapperLocations().length + 1];
                System.arraycopy(this.properties.getMapperLocations(), 0, mapperLocations, 1, this.properties.getMapperLocations().length);
                mapperLocations[0] = String.format(mapperLocationPattern, platform);
                this.properties.setMapperLocations(mapperLocations);
            }
        }

        Resource[] mapperLocations = this.properties.resolveMapperLocations();
        // Patterns that match nothing or fail to resolve give no resources; if none remain, the
        // factory bean's mapper locations are left untouched.
        if (!ObjectUtils.isEmpty(mapperLocations)) {
            sqlSessionFactory.setMapperLocations(mapperLocations);
        }
        // Runs after every setting above, so these customizers can override any of them.
        applySqlSessionFactoryBeanCustomizers(sqlSessionFactory);

        // getObject builds the SqlSessionFactory from everything set on the bean.
        return sqlSessionFactory.getObject();
    }

    SqlSessionTemplate sqlSessionTemplate(SqlSessionFactory sqlSessionFactory) {
        ExecutorType executorType = this.properties.getExecutorType();
        // Without a configured executor type, the single-argument constructor is used, which takes
        // the factory's default executor type.
        if (executorType != null) {
            return new SqlSessionTemplate(sqlSessionFactory, executorType);
        } else {
            return new SqlSessionTemplate(sqlSessionFactory);
        }
    }

    // Uses the bound Configuration if present; otherwise it creates a new one only when no config
    // file is set, so a Configuration and a config file are not both given. Customizers run before
    // underscore-to-camel-case mapping is forced on, so they cannot turn it off. With a config
    // file and no bound Configuration, null is passed and nothing is forced.
    private void applyConfiguration(SqlSessionFactoryBean factory) {
        org.apache.ibatis.session.Configuration configuration = this.properties.getConfiguration();
        if (configuration == null && !StringUtils.hasText(this.properties.getConfigLocation())) {
            configuration = new org.apache.ibatis.session.Configuration();
        }
        if (configuration != null && !CollectionUtils.isEmpty(this.configurationCustomizers)) {
            for (GatewayMyBatisConfigurationCustomizer customizer : this.configurationCustomizers) {
                customizer.customize(configuration);
            }
        }
        if (configuration != null) {
            configuration.setMapUnderscoreToCamelCase(true);
        }
        factory.setConfiguration(configuration);
    }

    private void applySqlSessionFactoryBeanCustomizers(SqlSessionFactoryBean factory) {
        if (!CollectionUtils.isEmpty(this.sqlSessionFactoryBeanCustomizers)) {
            // Each customizer runs in list order on the same factory bean.
            for (GatewaySqlSessionFactoryCustomizer customizer : this.sqlSessionFactoryBeanCustomizers) {
                customizer.customize(factory);
            }
        }
    }
}

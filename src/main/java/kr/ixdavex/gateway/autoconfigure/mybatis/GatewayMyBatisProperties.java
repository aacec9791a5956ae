/*
 * Binds the "msp.gateway.mybatis" settings that GatewayMyBatisConfiguration reads when it builds
 * the session factory: platform, config file, mapper locations, executor type, extra properties
 * and an inline MyBatis Configuration. resolveMapperLocations expands the stored location patterns
 * into resources through one static pattern resolver. The configuration class writes mapper
 * locations back through setMapperLocations, so after startup the stored array can hold more
 * entries than were bound.
 */
package kr.ixdavex.gateway.autoconfigure.mybatis;

import java.io.IOException;
import java.util.Arrays;
import java.util.Optional;
import java.util.Properties;
import java.util.stream.Stream;

import org.apache.ibatis.session.Configuration;
import org.apache.ibatis.session.ExecutorType;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.boot.context.properties.NestedConfigurationProperty;
import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.core.io.support.ResourcePatternResolver;

@ConfigurationProperties(GatewayMyBatisProperties.MYBATIS_PREFIX)
public class GatewayMyBatisProperties {

    public static final String MYBATIS_PREFIX = "msp.gateway.mybatis";
    /**
     * Static, so every instance shares this one resolver.
     */
    private static final ResourcePatternResolver resourceResolver = new PathMatchingResourcePatternResolver();

    private String platform;
    private String configLocation;
    private String[] mapperLocations;
    private boolean checkConfigLocation = false;
    private ExecutorType executorType;
    private Properties configurationProperties;

    /**
     * Sub-keys under the prefix's configuration node are bound onto this MyBatis Configuration; it
     * stays null when none are set.
     */
    @NestedConfigurationProperty
    private Configuration configuration;

    public Resource[] resolveMapperLocations() {
        // A null location array counts as empty, and each pattern's matches are appended in
        // pattern order. For example, two patterns matching 3 and 0 files give 3 resources.
        return Stream.of(Optional.ofNullable(this.mapperLocations).orElse(new String[0]))
            .flatMap(location -> Stream.of(getResources(location)))
            .toArray(Resource[]::new);
    }

    private Resource[] getResources(String location) {
        try {
            return resourceResolver.getResources(location);
        } catch (IOException e) {
            // An IOException drops that pattern's matches and resolution carries on, so startup
            // does not fail on it.
            return new Resource[0];
        }
    }

    public String getPlatform() {
        return this.platform;
    }

    public String getConfigLocation() {
        return this.configLocation;
    }

    public String[] getMapperLocations() {
        return this.mapperLocations;
    }

    public boolean isCheckConfigLocation() {
        return this.checkConfigLocation;
    }

    public ExecutorType getExecutorType() {
        return this.executorType;
    }

    public Properties getConfigurationProperties() {
        return this.configurationProperties;
    }

    public Configuration getConfiguration() {
        return this.configuration;
    }

    public void setPlatform(final String platform) {
        this.platform = platform;
    }

    public void setConfigLocation(final String configLocation) {
        this.configLocation = configLocation;
    }

    public void setMapperLocations(final String[] mapperLocations) {
        this.mapperLocations = mapperLocations;
    }

    public void setCheckConfigLocation(final boolean checkConfigLocation) {
        this.checkConfigLocation = checkConfigLocation;
    }

    public void setExecutorType(final ExecutorType executorType) {
        this.executorType = executorType;
    }

    public void setConfigurationProperties(final Properties configurationProperties) {
        this.configurationProperties = configurationProperties;
    }

    public void setConfiguration(final Configuration configuration) {
        this.configuration = configuration;
    }

    @Override
    public String toString() {
        // Arrays.deepToString prints "null" when no mapper locations are set.
        return "GatewayMyBatisProperties(platform=" + this.getPlatform() + ", configLocation=" + this.getConfigLocation()
            + ", mapperLocations=" + Arrays.deepToString(this.getMapperLocations()) + ", checkConfigLocation="
            + this.isCheckConfigLocation() + ", executorType=" + this.getExecutorType() + ", configurationProperties="
            + this.getConfigurationProperties() + ", configuration=" + this.getConfiguration() + ")";
    }
}

/*
 * Servlet-only auto-configuration that turns on license handling under msp.gateway.license, binds
 * GatewayProperties, and pulls in the data source, MyBatis, web MVC, component-scan and event-log
 * configurations. It adds two beans of its own: a default end-to-end encryption built on the
 * LicenseManager, and a mobile request argument resolver. The resolver is built from the context's
 * generic message converters and an optional Gateway-qualified event logger.
 */
package kr.ixdavex.gateway.autoconfigure;

import java.util.List;

import kr.ixdavex.framework.context.annotation.MorpheusAutowireCandidateResolverConfigurer;
import kr.ixdavex.framework.core.license.EnableLicense;
import kr.ixdavex.framework.core.license.LicenseManager;
import kr.ixdavex.gateway.annotation.Gateway;
import kr.ixdavex.gateway.autoconfigure.jdbc.GatewayDataSourceConfiguration;
import kr.ixdavex.gateway.autoconfigure.mybatis.GatewayMyBatisConfiguration;
import kr.ixdavex.gateway.autoconfigure.statistics.GatewayEventLogConfiguration;
import kr.ixdavex.gateway.autoconfigure.web.GatewayWebMvcConfig;
import kr.ixdavex.gateway.core.resolver.MobileRequestArgumentResolver;
import kr.ixdavex.gateway.e2ee.DefaultE2eeEncryption;
import kr.ixdavex.gateway.e2ee.EndToEndEncryption;
import kr.ixdavex.gateway.statistics.EventLogger;

import org.springframework.boot.autoconfigure.AutoConfiguration;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnWebApplication;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Import;
import org.springframework.http.converter.AbstractGenericHttpMessageConverter;
import org.springframework.lang.Nullable;

@AutoConfiguration
@ConditionalOnWebApplication(type = ConditionalOnWebApplication.Type.SERVLET)
@EnableLicense(configurationPrefix = "msp.gateway.license")
@EnableConfigurationProperties(GatewayProperties.class)
@Import({
    MorpheusAutowireCandidateResolverConfigurer.class, // autowirecandidateresolver 를 후처리하는 빈
    GatewayDataSourceConfiguration.class,
    GatewayMyBatisConfiguration.class,
    GatewayWebMvcConfig.class,
    GatewayFeatureConfiguration.class,
    GatewayEventLogConfiguration.class
})
public class GatewayAutoConfiguration {

  // Backs off when the application defines its own EndToEndEncryption bean, so a custom
  // implementation replaces this default.
  @Bean
  @ConditionalOnMissingBean
  EndToEndEncryption e2ee(LicenseManager licenseManager){
    return new DefaultE2eeEncryption(licenseManager);
  }

  // Tagged with the Gateway qualifier and excluded from autowiring by type. The logger parameter
  // is nullable, so the resolver is still built when no Gateway-qualified EventLogger exists.
  @Bean(autowireCandidate = false)
  @Gateway
  MobileRequestArgumentResolver mobileRequestArgumentResolver(
          @Gateway @Nullable EventLogger eventLogger,
          List<AbstractGenericHttpMessageConverter<Object>> messageConverters) {
    return new MobileRequestArgumentResolver(messageConverters, eventLogger);
  }
}

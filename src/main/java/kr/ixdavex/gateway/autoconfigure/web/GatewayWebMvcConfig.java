/*
 * Wires the gateway into Spring MVC. It turns on @Scheduled processing and resolves locales from
 * the Accept-Language header, with Korean as the fallback. It registers the end-to-end-encryption
 * request filter ahead of the other filters and adds the gateway argument resolver to the MVC
 * resolver list.
 */
package kr.ixdavex.gateway.autoconfigure.web;

import java.util.List;
import java.util.Locale;

import kr.ixdavex.gateway.annotation.Gateway;
import kr.ixdavex.gateway.core.filter.GatewayHttpServletRequestFilter;
import kr.ixdavex.gateway.core.resolver.MobileRequestArgumentResolver;
import kr.ixdavex.gateway.e2ee.EndToEndEncryption;

import org.springframework.boot.web.servlet.FilterRegistrationBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.Ordered;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.web.method.support.HandlerMethodArgumentResolver;
import org.springframework.web.servlet.LocaleResolver;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;
import org.springframework.web.servlet.i18n.AcceptHeaderLocaleResolver;

@Configuration(proxyBeanMethods = false)
@EnableScheduling
public class GatewayWebMvcConfig implements WebMvcConfigurer {

    private final MobileRequestArgumentResolver argumentResolver;

    public GatewayWebMvcConfig(@Gateway MobileRequestArgumentResolver argumentResolver) {
        this.argumentResolver = argumentResolver;
    }

    @Bean
    LocaleResolver acceptHeaderLocaleResolver() {
        AcceptHeaderLocaleResolver localeResolver = new AcceptHeaderLocaleResolver();
        // Used only when a request carries no Accept-Language header.
        localeResolver.setDefaultLocale(Locale.KOREA);
        return localeResolver;
    }

    @Bean
    FilterRegistrationBean<GatewayHttpServletRequestFilter> gatewayHttpServletRequestFilter(EndToEndEncryption e2ee) {
        FilterRegistrationBean<GatewayHttpServletRequestFilter> registration = new FilterRegistrationBean<>();
        registration.setName("gateway-http-request-filter");
        registration.setFilter(new GatewayHttpServletRequestFilter(e2ee));
        // Highest precedence puts this filter first in the chain; with no URL patterns set, Spring
        // Boot maps it to every request.
        registration.setOrder(Ordered.HIGHEST_PRECEDENCE);
        return registration;
    }

    @Override
    public void addArgumentResolvers(List<HandlerMethodArgumentResolver> resolvers) {
        // Custom resolvers are consulted after Spring's built-in ones, so this one handles only
        // parameters that none of those claim.
        resolvers.add(argumentResolver);
    }
}

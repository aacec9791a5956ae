/*
 * Registers the event-log beans only when msp.gateway.event-log.enabled is set to true: an
 * EventLogger built from the bound properties, and an EventLogScheduler that gets the same
 * properties plus an EventLogService built over the SqlSessionTemplate held by the gateway MyBatis
 * context.
 */
package kr.ixdavex.gateway.autoconfigure.statistics;

import kr.ixdavex.gateway.annotation.Gateway;
import kr.ixdavex.gateway.autoconfigure.mybatis.GatewayMyBatisConfiguration;
import kr.ixdavex.gateway.mybatis.GatewayMyBatisContext;
import kr.ixdavex.gateway.statistics.EventLogScheduler;
import kr.ixdavex.gateway.statistics.EventLogService;
import kr.ixdavex.gateway.statistics.EventLogger;

import org.springframework.boot.autoconfigure.AutoConfigureAfter;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Ordered after the MyBatis auto-configuration so that the GatewayMyBatisContext injected below is
 * already defined.
 */
@Configuration(proxyBeanMethods = false)
@ConditionalOnProperty(prefix = "msp.gateway.event-log", name = "enabled", havingValue = "true")
@EnableConfigurationProperties({GatewayEventLogProperties.class})
@AutoConfigureAfter(GatewayMyBatisConfiguration.class)
public class GatewayEventLogConfiguration {

    // autowireCandidate=false keeps these beans out of by-type injection, while they still carry
    // the @Gateway qualifier.
    @Gateway
    @Bean(autowireCandidate = false)
    EventLogger eventLogger(GatewayEventLogProperties properties) {
        return new EventLogger(properties);
    }

    @Gateway
    @Bean(autowireCandidate = false)
    EventLogScheduler eventLogScheduler(GatewayEventLogProperties properties, GatewayMyBatisContext myBatisContext) {
        return new EventLogScheduler(properties, new EventLogService(myBatisContext.getSqlSessionTemplate()));
    }

}

/*
 * Registers one extra bean named "gatewaySqlSessionTemplate" whenever a GatewayMyBatisContext bean
 * is defined, and that bean exposes the context's SqlSessionTemplate. The bean definition carries
 * the @Gateway qualifier, is marked as infrastructure and is kept out of by-type autowiring. The
 * nested factory bean receives the BeanFactory first. In afterPropertiesSet it fetches the context
 * and caches its template, and getObject then hands back that cached template.
 */
package kr.ixdavex.gateway.autoconfigure.mybatis;

import kr.ixdavex.gateway.annotation.Gateway;
import kr.ixdavex.gateway.mybatis.GatewayMyBatisContext;

import org.mybatis.spring.SqlSessionTemplate;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.BeanFactoryAware;
import org.springframework.beans.factory.FactoryBean;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.config.BeanFactoryPostProcessor;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.beans.factory.support.AutowireCandidateQualifier;
import org.springframework.beans.factory.support.DefaultListableBeanFactory;
import org.springframework.beans.factory.support.RootBeanDefinition;
import org.springframework.core.Ordered;

public class GatewayMyBatisBeanFactoryPostProcessor implements BeanFactoryPostProcessor, Ordered {

    @Override
    public int getOrder() {
        // Sorts this processor ahead of processors left at LOWEST_PRECEDENCE.
        return Ordered.LOWEST_PRECEDENCE - 9;
    }

    @Override
    public void postProcessBeanFactory(ConfigurableListableBeanFactory beanFactory) throws BeansException {
        // The cast and registerBeanDefinition below need a DefaultListableBeanFactory, so any
        // other factory type fails here at startup.
        if (!(beanFactory instanceof DefaultListableBeanFactory)) {
            throw new IllegalStateException("GatewayMyBatisBeanFactoryPostProcessor needs to operate on a DefaultListableBeanFactory");
        }
        DefaultListableBeanFactory defaultListableBeanFactory = (DefaultListableBeanFactory)beanFactory;

        String[] beanNamesForContext = defaultListableBeanFactory.getBeanNamesForType(GatewayMyBatisContext.class);
        // With no GatewayMyBatisContext defined nothing is registered, so the factory bean's
        // getBean lookup for a context is never reached.
        if (beanNamesForContext.length == 0) {
            return;
        }
        RootBeanDefinition gatewaySqlSessionTemplate = new RootBeanDefinition(GatewayMyBatisContextFactoryBean.class);
        gatewaySqlSessionTemplate.addQualifier(new AutowireCandidateQualifier(Gateway.class));
        // Kept out of by-type injection so it does not compete with other SqlSessionTemplate
        // beans; it can still be looked up by its name.
        gatewaySqlSessionTemplate.setAutowireCandidate(false);
        gatewaySqlSessionTemplate.setRole(BeanDefinition.ROLE_INFRASTRUCTURE);
        defaultListableBeanFactory.registerBeanDefinition("gatewaySqlSessionTemplate", gatewaySqlSessionTemplate);
    }

    /**
     * Spring calls setBeanFactory before afterPropertiesSet, and afterPropertiesSet before
     * getObject, so the template is resolved once and reused on every call.
     */
    private static class GatewayMyBatisContextFactoryBean implements InitializingBean, BeanFactoryAware, FactoryBean<SqlSessionTemplate> {

        private BeanFactory beanFactory;
        private SqlSessionTemplate sqlSessionTemplate;

        @Override
        public void afterPropertiesSet() throws Exception {
            // Lookup by type fails if there is no GatewayMyBatisContext bean or if there is more
            // than one.
            GatewayMyBatisContext myBatisContext = beanFactory.getBean(GatewayMyBatisContext.class);
            sqlSessionTemplate = myBatisContext.getSqlSessionTemplate();
        }

        @Override
        public void setBeanFactory(BeanFactory beanFactory) {
            this.beanFactory = beanFactory;
        }

        @Override
        public SqlSessionTemplate getObject() throws Exception {
            // Holds null until afterPropertiesSet has run.
            return sqlSessionTemplate;
        }

        @Override
        public Class<?> getObjectType() {
            return SqlSessionTemplate.class;
        }
    }
}

/*
 * Stand-in for the maker's autowire candidate resolver set-up, which cannot be had. The gateway
 * registers its beans with autowireCandidate = false and a qualifier (@Gateway), so that they are
 * never injected by type alone; this resolver lets such a bean be injected where the injection
 * point carries a qualifier that the bean carries.
 */
package kr.ixdavex.framework.context.annotation;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.BeanDefinitionHolder;
import org.springframework.beans.factory.config.BeanFactoryPostProcessor;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.beans.factory.config.DependencyDescriptor;
import org.springframework.beans.factory.support.DefaultListableBeanFactory;
import org.springframework.context.annotation.ContextAnnotationAutowireCandidateResolver;
import org.springframework.core.Ordered;
import org.springframework.core.PriorityOrdered;

public class MorpheusAutowireCandidateResolverConfigurer implements BeanFactoryPostProcessor, PriorityOrdered {

    @Override
    public int getOrder() {
        return Ordered.HIGHEST_PRECEDENCE;
    }

    @Override
    public void postProcessBeanFactory(ConfigurableListableBeanFactory beanFactory) throws BeansException {
        if (beanFactory instanceof DefaultListableBeanFactory) {
            ((DefaultListableBeanFactory) beanFactory).setAutowireCandidateResolver(new QualifiedCandidateResolver());
        }
    }

    static class QualifiedCandidateResolver extends ContextAnnotationAutowireCandidateResolver {

        @Override
        public boolean isAutowireCandidate(BeanDefinitionHolder bdHolder, DependencyDescriptor descriptor) {
            if (bdHolder.getBeanDefinition().isAutowireCandidate()) {
                return super.isAutowireCandidate(bdHolder, descriptor);
            }
            // A non-candidate only by a qualifier that it carries, never by type alone.
            return hasQualifier(descriptor) && checkGenericTypeMatch(bdHolder, descriptor)
                    && checkQualifiers(bdHolder, descriptor.getAnnotations());
        }
    }
}

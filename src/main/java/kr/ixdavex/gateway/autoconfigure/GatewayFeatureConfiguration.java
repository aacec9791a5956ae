/*
 * Active only when a GatewayDataSourceContext bean exists, and then registers a registry
 * post-processor that scans kr.ixdavex.gateway for component classes. For each class found it
 * registers a bean definition, unless a bean of that type is already defined. The scan runs during
 * registry post-processing, before singletons are created, so the found classes become ordinary
 * beans of the context.
 */
package kr.ixdavex.gateway.autoconfigure;

import java.util.Collections;
import java.util.List;

import kr.ixdavex.gateway.jdbc.GatewayDataSourceContext;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.beans.factory.support.AbstractBeanDefinition;
import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.springframework.beans.factory.support.BeanDefinitionRegistryPostProcessor;
import org.springframework.beans.factory.support.DefaultBeanNameGenerator;
import org.springframework.beans.factory.support.DefaultListableBeanFactory;
import org.springframework.boot.autoconfigure.condition.ConditionalOnBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ClassPathScanningCandidateComponentProvider;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.type.filter.AnnotationTypeFilter;
import org.springframework.stereotype.Component;

@ConditionalOnBean(GatewayDataSourceContext.class)
@Configuration(proxyBeanMethods = false)
public class GatewayFeatureConfiguration {

  @Bean(autowireCandidate = false)
  public GatewayBeanDefinitionRegistryPostProcessor gatewayBeanDefinitionRegistryPostProcessor(){
    return new GatewayBeanDefinitionRegistryPostProcessor();
  }

  public static class GatewayBeanDefinitionRegistryPostProcessor implements BeanDefinitionRegistryPostProcessor {

    /**
     * Package roots to scan, held in a single-element immutable list.
     */
    public final List<String> basePackages = Collections.singletonList("kr.ixdavex.gateway");

    @Override
    public void postProcessBeanDefinitionRegistry(BeanDefinitionRegistry registry) throws BeansException {
      // Passing false disables the default filters, so only the filters added below decide
      // matches. Meta-annotated stereotypes such as @Service carry @Component and match too.
      // @Configuration must be excluded because it is itself meta-annotated with @Component.
      ClassPathScanningCandidateComponentProvider scanner = new ClassPathScanningCandidateComponentProvider(false);
      scanner.addIncludeFilter(new AnnotationTypeFilter(Component.class));
      scanner.addExcludeFilter(new AnnotationTypeFilter(Configuration.class));
      basePackages.forEach(basePackage->{
        scanner.findCandidateComponents(basePackage).forEach(definition->{
          try{
            // skip components whose type is already registered
            if(((DefaultListableBeanFactory)registry).getBeanNamesForType(((AbstractBeanDefinition)definition).resolveBeanClass(this.getClass().getClassLoader())).length > 0){
              return;
            }
          }catch (ClassNotFoundException e){
            // not occur
          }

          // The name comes from the default generator, which uses the fully qualified class name
          // plus a counter suffix, for example com.example.Foo#0. The type check above casts the
          // registry to DefaultListableBeanFactory.
          registry.registerBeanDefinition(DefaultBeanNameGenerator.INSTANCE.generateBeanName(definition, registry), definition);
        });
      });
    }

    @Override
    public void postProcessBeanFactory(ConfigurableListableBeanFactory beanFactory) throws BeansException {
    }
  }
}

/*
 * Bean factory post-processor that, when a GatewayDataSourceContext bean is defined, registers a
 * gatewayDataSource definition. That definition is a factory bean that exposes the context's
 * DataSource under the Gateway qualifier. If other DataSource beans already exist, the new
 * definition is kept out of autowiring by type, so plain DataSource injection does not become
 * ambiguous.
 */
package kr.ixdavex.gateway.autoconfigure.jdbc;

import javax.sql.DataSource;

import kr.ixdavex.gateway.annotation.Gateway;
import kr.ixdavex.gateway.jdbc.GatewayDataSourceContext;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.BeanFactoryAware;
import org.springframework.beans.factory.FactoryBean;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.config.BeanFactoryPostProcessor;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.beans.factory.support.AutowireCandidateQualifier;
import org.springframework.beans.factory.support.DefaultListableBeanFactory;
import org.springframework.beans.factory.support.RootBeanDefinition;
import org.springframework.core.Ordered;

public class GatewayDataSourceBeanFactoryPostProcessor implements BeanFactoryPostProcessor, Ordered {
  @Override
  public int getOrder() {
    // Ten slots ahead of LOWEST_PRECEDENCE, so it runs after most other ordered factory
    // post-processors have added their definitions.
    return Ordered.LOWEST_PRECEDENCE - 10;
  }

  @Override
  public void postProcessBeanFactory(ConfigurableListableBeanFactory configurableListableBeanFactory) throws BeansException {

    if(!(configurableListableBeanFactory instanceof DefaultListableBeanFactory)){
      throw new IllegalStateException("GatewayDataSourceBeanFactoryPostProcessor needs to operate on a DefaultListableBeanFactory");
    }

    DefaultListableBeanFactory beanFactory = (DefaultListableBeanFactory)configurableListableBeanFactory;
    // Looks at bean definitions by type. With no context definition there is nothing to expose, so
    // it returns early.
    String[] beanNamesForContext = beanFactory.getBeanNamesForType(GatewayDataSourceContext.class);

    if(beanNamesForContext.length == 0){
      return;
    }

    String[] beanNames = beanFactory.getBeanNamesForType(DataSource.class);
    RootBeanDefinition beanDefinition = new RootBeanDefinition(GatewayDataSourceFactoryBean.class);
    beanDefinition.addQualifier(new AutowireCandidateQualifier(Gateway.class));
    // The count is taken before gatewayDataSource is registered, so it covers only the other
    // DataSource beans. For example, with one application DataSource, 1 > 0 and the gateway
    // definition becomes a non-candidate.
    if(beanNames.length > 0){
      beanDefinition.setAutowireCandidate(false);
    }
    beanFactory.registerBeanDefinition("gatewayDataSource", beanDefinition);
  }

  private static class GatewayDataSourceFactoryBean implements InitializingBean, BeanFactoryAware, FactoryBean<DataSource> {

    private BeanFactory beanFactory;
    private DataSource dataSource;

    @Override
    public void setBeanFactory(BeanFactory beanFactory) {
      this.beanFactory = beanFactory;
    }

    @Override
    public void afterPropertiesSet() throws Exception {
      // Fetches the context bean and its DataSource once at initialization. getObject then returns
      // that same instance every time.
      this.dataSource = beanFactory.getBean(GatewayDataSourceContext.class).getDataSource();
    }

    @Override
    public DataSource getObject() throws Exception {
      return this.dataSource;
    }

    @Override
    public Class<?> getObjectType() {
      return DataSource.class;
    }
  }
}

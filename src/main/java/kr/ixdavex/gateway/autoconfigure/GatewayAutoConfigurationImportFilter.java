/*
 * Auto-configuration import filter that drops Spring Boot's stock JDBC auto-configurations when
 * the environment lacks the property each one needs. Every other candidate is kept.
 */
package kr.ixdavex.gateway.autoconfigure;

import org.springframework.boot.autoconfigure.AutoConfigurationImportFilter;
import org.springframework.boot.autoconfigure.AutoConfigurationMetadata;
import org.springframework.context.EnvironmentAware;
import org.springframework.core.env.Environment;

public class GatewayAutoConfigurationImportFilter implements AutoConfigurationImportFilter, EnvironmentAware {

  private Environment environment;

  @Override
  public void setEnvironment(Environment environment) {
    this.environment = environment;
  }

  @Override
  public boolean[] match(String[] autoConfigurationClasses, AutoConfigurationMetadata autoConfigurationMetadata) {
    // Gives one verdict per candidate, in the same order, and false drops that class. This relies
    // on setEnvironment having run first. DataSourceAutoConfiguration needs spring.datasource.url
    // and the JNDI variant needs spring.datasource.jndi-name. The transaction manager
    // configuration is dropped only when both are missing. For example, with only jndi-name set,
    // the first is dropped and the other two are kept.
    boolean[] result = new boolean[autoConfigurationClasses.length];
    for (int i = 0; i < autoConfigurationClasses.length; i++) {
      String autoConfigurationClass = autoConfigurationClasses[i];
      if ("org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration".equals(autoConfigurationClass)
          && !environment.containsProperty("spring.datasource.url")) {
        result[i] = false;
      } else if ("org.springframework.boot.autoconfigure.jdbc.JndiDataSourceAutoConfiguration".equals(autoConfigurationClass)
              && !environment.containsProperty("spring.datasource.jndi-name")) {
        result[i] = false;
      } else if ("org.springframework.boot.autoconfigure.jdbc.JdbcTransactionManagerConfiguration".equals(autoConfigurationClass)
              && !environment.containsProperty("spring.datasource.url") && !environment.containsProperty("spring.datasource.jndi-name")) {
        result[i] = false;
      } else {
        result[i] = true;
      }
    }
    return result;
  }
}

/*
 * Callback that receives the SqlSessionFactoryBean after every gateway setting is applied and just
 * before the factory is built.
 */
package kr.ixdavex.gateway.autoconfigure.mybatis;

import org.mybatis.spring.SqlSessionFactoryBean;

@FunctionalInterface
public interface GatewaySqlSessionFactoryCustomizer {

	void customize(SqlSessionFactoryBean factoryBean);
}

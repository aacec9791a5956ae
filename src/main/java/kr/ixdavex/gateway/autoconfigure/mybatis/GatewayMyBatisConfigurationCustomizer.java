/*
 * Callback that adjusts the MyBatis Configuration before underscore-to-camel-case mapping is
 * forced on.
 */
package kr.ixdavex.gateway.autoconfigure.mybatis;

import org.apache.ibatis.session.Configuration;

@FunctionalInterface
public interface GatewayMyBatisConfigurationCustomizer {

	void customize(Configuration configuration);
}

/*
 * Holder for a single JDBC DataSource, created through Lombok's builder and read through its
 * getter, with no setters.
 */
package kr.ixdavex.gateway.jdbc;

import javax.sql.DataSource;

import lombok.Builder;
import lombok.Getter;
import lombok.ToString;

/**
 * Gateway JDBC DataSource
 *
 */
@Getter
@ToString
@Builder
public class GatewayDataSourceContext { 
    private DataSource dataSource;
}

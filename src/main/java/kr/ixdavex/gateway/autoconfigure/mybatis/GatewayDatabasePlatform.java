package kr.ixdavex.gateway.autoconfigure.mybatis;

import java.sql.DatabaseMetaData;

import javax.sql.DataSource;

import org.springframework.jdbc.support.JdbcUtils;
import org.springframework.jdbc.support.MetaDataAccessException;

/**
 * The mapper platform of a DataSource, from its database product name: "mariadb" for MariaDB, the
 * SQL this project ships; blank for any other or when the database cannot be reached.
 */
public class GatewayDatabasePlatform {

    private final String platform;

    private GatewayDatabasePlatform(String platform) {
        this.platform = platform;
    }

    public static GatewayDatabasePlatform fromDataSource(DataSource dataSource) {
        try {
            // This opens a connection to read the metadata. A connection failure arrives as
            // MetaDataAccessException.
            String productName = JdbcUtils.extractDatabaseMetaData(dataSource, DatabaseMetaData::getDatabaseProductName);
            // The product name is compared ignoring case, so any casing of MariaDB maps to
            // "mariadb".
            return new GatewayDatabasePlatform("MariaDB".equalsIgnoreCase(productName) ? "mariadb" : "");
        } catch (MetaDataAccessException e) {
            return new GatewayDatabasePlatform("");
        }
    }

    public String getPlatform() {
        return this.platform;
    }
}

/*
 * Holds the msp.gateway.event-log settings that Spring Boot binds: the enabled switch (off by
 * default), a path with no default, and a cron expression.
 */
package kr.ixdavex.gateway.autoconfigure.statistics;

import org.springframework.boot.context.properties.ConfigurationProperties;

@ConfigurationProperties(prefix = "msp.gateway.event-log")
public class GatewayEventLogProperties {

    private boolean enabled = false;

    private String path;

    /**
     * Six-field Spring cron; the default fires at second 0 of minutes 0 and 30 of every hour.
     */
    private String cron = "0 0/30 * * * ?";

    public boolean isEnabled() {
        return enabled;
    }

    public String getPath() {
        return path;
    }

    public String getCron() {
        return cron;
    }

    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    public void setPath(final String path) {
        this.path = path;
    }

    public void setCron(final String cron) {
        this.cron = cron;
    }

    public String toString() {
        return "GatewayEventLogProperties(enabled=" + isEnabled()
                + ", path=" + getPath()
                + ", cron=" + getCron()
                + ")";
    }
}

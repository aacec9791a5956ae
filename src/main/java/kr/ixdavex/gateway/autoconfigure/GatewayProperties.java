/*
 * Typed binding for msp.gateway.* settings. It holds license, resource-update and event-log groups
 * as nested objects that start with defaults and are overwritten through their setters when
 * properties bind.
 */
package kr.ixdavex.gateway.autoconfigure;

import kr.ixdavex.framework.core.license.LicenseProperties;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.boot.context.properties.NestedConfigurationProperty;

/**
 * Under relaxed binding, resourceUpdate binds from msp.gateway.resource-update.* and eventLog from
 * msp.gateway.event-log.*.
 */
@ConfigurationProperties(prefix = "msp.gateway")
public class GatewayProperties {
  /**
   * 라이센스 관련 정보 설정
   */
  @NestedConfigurationProperty
  private LicenseProperties license = new LicenseProperties();
  /**
   * 리소스 업데이트관련 설정
   */
  @NestedConfigurationProperty
  private ResourceUpdate resourceUpdate = new ResourceUpdate();
  /**
   * 게이트웨이 이벤트 로그 설정
   */
  @NestedConfigurationProperty
  private EventLog eventLog = new EventLog();

  public LicenseProperties getLicense() {
    return this.license;
  }

  public ResourceUpdate getResourceUpdate() {
    return this.resourceUpdate;
  }

  public EventLog getEventLog() {
    return this.eventLog;
  }

  public void setLicense(final LicenseProperties license) {
    this.license = license;
  }

  public void setResourceUpdate(final ResourceUpdate resourceUpdate) {
    this.resourceUpdate = resourceUpdate;
  }

  public void setEventLog(final EventLog eventLog) {
    this.eventLog = eventLog;
  }

  @Override
  public String toString() {
    return "GatewayProperties(license=" + this.getLicense() + ", resourceUpdate=" + this.getResourceUpdate() + ", eventLog=" + this.getEventLog() + ")";
  }

  /**
   * Binds from property text in either case or dash form, so file-id and FILE_ID both give
   * FILE_ID.
   */
  public enum ResourceDownloadType {
    FILENAME,
    FILE_ID
  }

  /**
   * Defaults: HTTPS is not forced, the port is 443, there is no download URL, and the download
   * type is FILENAME.
   */
  public static class ResourceUpdate {
    /**
     * 강제 https사용유무
     */
    private boolean useForceHttps = false;
    /**
     * 강제 https포트
     */
    private int httpsPort = 443;
    /**
     * 다운로드 URL
     */
    private String downloadUrl;
    /**
     * 다운로드 유형
     */
    private ResourceDownloadType downloadType = ResourceDownloadType.FILENAME;

    public boolean isUseForceHttps() {
      return this.useForceHttps;
    }

    public int getHttpsPort() {
      return this.httpsPort;
    }

    public String getDownloadUrl() {
      return this.downloadUrl;
    }

    public ResourceDownloadType getDownloadType() {
      return this.downloadType;
    }

    public void setUseForceHttps(final boolean useForceHttps) {
      this.useForceHttps = useForceHttps;
    }

    public void setHttpsPort(final int httpsPort) {
      this.httpsPort = httpsPort;
    }

    public void setDownloadUrl(final String downloadUrl) {
      this.downloadUrl = downloadUrl;
    }

    public void setDownloadType(final ResourceDownloadType downloadType) {
      this.downloadType = downloadType;
    }

    @Override
    public String toString() {
      return "GatewayProperties.ResourceUpdate(useForceHttps=" + this.isUseForceHttps() + ", httpsPort=" + this.getHttpsPort() + ", downloadUrl=" + this.getDownloadUrl() + ", downloadType=" + this.getDownloadType() + ")";
    }
  }

  /**
   * Disabled by default. The default path is a fixed absolute directory; set
   * msp.gateway.event-log.path to change it. The default cron uses the six-field Spring form with
   * seconds first, so 0 0/30 * * * ? fires at second 0 of minutes 0 and 30 in every hour.
   */
  public static class EventLog {
    /**
     * 이벤트 로그 기능사용 유무
     */
    private boolean enabled = false;
    /**
     * 이벤트 로그 파일을 적재할 경로
     */
    private String path = "/Users/gwuser/temp/log/msp-gw/eventlogs/";
    /**
     * 이벤트 로그 기록수집용 배치 크론키
     */
    private String cron = "0 0/30 * * * ?";

    public boolean isEnabled() {
      return this.enabled;
    }

    public String getPath() {
      return this.path;
    }

    public String getCron() {
      return this.cron;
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

    @Override
    public String toString() {
      return "GatewayProperties.EventLog(enabled=" + this.isEnabled() + ", path=" + this.getPath() + ", cron=" + this.getCron() + ")";
    }
  }
}

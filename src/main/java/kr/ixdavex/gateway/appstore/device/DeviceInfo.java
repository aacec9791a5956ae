/*
 * Carries one device row for the device list: OS name, device name, uuid, last date and a use
 * flag, each kept as a String. Jackson and Gson both map the fields to snake_case keys such as
 * os_nm, device_uuid and use_fg, and each setter carries the same key for Jackson input.
 */
package kr.ixdavex.gateway.appstore.device;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public class DeviceInfo {
  /**
   * os명
   */
  @JsonProperty("os_nm")
  @SerializedName("os_nm")
  private String osNm;
  /**
   * device명
   */
  @JsonProperty("device_nm")
  @SerializedName("device_nm")
  private String deviceNm;
  /**
   * 디바이스 uuid
   */
  @JsonProperty("device_uuid")
  @SerializedName("device_uuid")
  private String deviceUuid;
  /**
   * 최근일자
   */
  @JsonProperty("last_date")
  @SerializedName("last_date")
  private String lastDate;
  /**
   * 사용여부
   */
  @JsonProperty("use_fg")
  @SerializedName("use_fg")
  private String useFg;

  public String getOsNm() {
    return osNm;
  }

  public String getDeviceNm() {
    return deviceNm;
  }

  public String getDeviceUuid() {
    return deviceUuid;
  }

  /**
   * The date is a plain String, so its format is whatever the query produces and nothing here
   * parses it.
   */
  public String getLastDate() {
    return lastDate;
  }

  /**
   * The flag is also a raw String, and this class gives no meaning to its values.
   */
  public String getUseFg() {
    return useFg;
  }

  @JsonProperty("os_nm")
  public void setOsNm(final String osNm) {
    this.osNm = osNm;
  }

  @JsonProperty("device_nm")
  public void setDeviceNm(final String deviceNm) {
    this.deviceNm = deviceNm;
  }

  @JsonProperty("device_uuid")
  public void setDeviceUuid(final String deviceUuid) {
    this.deviceUuid = deviceUuid;
  }

  @JsonProperty("last_date")
  public void setLastDate(final String lastDate) {
    this.lastDate = lastDate;
  }

  @JsonProperty("use_fg")
  public void setUseFg(final String useFg) {
    this.useFg = useFg;
  }
}

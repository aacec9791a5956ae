/*
 * Device record that LoginService builds from the request header (device ID, OS name and version,
 * model) and the looked-up user's employee number. It is passed to LoginMapper.insertDeviceInfo
 * when the user's device flag is C, and its fields map to snake_case keys for Jackson and Gson.
 */
package kr.ixdavex.gateway.appstore.login;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class LoginDevice {
    /**
     * 디바이스ID
     */
    @JsonProperty("device_id")
    @SerializedName("device_id")
    private String deviceId;

    /**
     * 사원번호
     */
    @JsonProperty("emp_no")
    @SerializedName("emp_no")
    private String empNo;

    /**
     * 디바이스OS
     */
    @JsonProperty("system_name")
    @SerializedName("system_name")
    private String systemName;

    /**
     * 디바이스버전
     */
    @JsonProperty("system_version")
    @SerializedName("system_version")
    private String systemVersion;

    /**
     * 모델명
     */
    @JsonProperty("device_md")
    @SerializedName("device_md")
    private String deviceMd;


}

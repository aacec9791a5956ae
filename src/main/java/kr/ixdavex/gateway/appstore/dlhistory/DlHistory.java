/*
 * Carries one download-history record: user ID, build number, employee number and app ID, each
 * bound from snake_case keys by both Jackson and Gson, plus a device ID set on the server side.
 * The three NOT NULL fields are checked only when validation runs with the DlHistoryValidator
 * group, which the download controller requests.
 */
package kr.ixdavex.gateway.appstore.dlhistory;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import javax.validation.constraints.NotBlank;

import kr.ixdavex.gateway.protocol.RequestHeader;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@AllArgsConstructor
@Builder
@Getter
@Setter
@Deprecated
public class DlHistory {
    /**
     * Filled by the controller from the request header, not from the client body; being transient,
     * Gson and Java serialization leave it out.
     */
    @Setter
    private transient String deviceId;

    /**
     * 사용자 ID
     */
    @Getter
    @Setter
    @JsonProperty("cuid")
    @SerializedName("cuid")
    private String cuid;

    /**
     * 빌드번호
     * NOT NULL
     */
    @Getter
    @Setter
    @JsonProperty("bin_no")
    @SerializedName("bin_no")
    @NotBlank(groups = RequestHeader.DlHistoryValidator.class)
    private String binNo;

    /**
     * 사원번호
     * NOT NULL
     */
    @Getter
    @Setter
    @JsonProperty("emp_no")
    @SerializedName("emp_no")
    @NotBlank(groups = RequestHeader.DlHistoryValidator.class)
    private String empNo;

    /**
     * 어플리케이션 ID
     * NOT NULL
     */
    @Getter
    @Setter
    @JsonProperty("app_id")
    @SerializedName("app_id")
    @NotBlank(groups = RequestHeader.DlHistoryValidator.class)
    private String appId;


}

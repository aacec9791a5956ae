/*
 * Extends the request header with a result code and message, so a response can repeat the
 * request's header fields next to its outcome. Jackson leaves out either result field while it is
 * null.
 */
package kr.ixdavex.gateway.protocol;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.SuperBuilder;

/**
 * 응답 전문 헤더
 */
@Getter
@Setter
@ToString
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ResponseHeader extends RequestHeader {

    @JsonProperty("result_code")
    @SerializedName("result_code")
    private ResponseCode resultCode;

    @JsonProperty("result_msg")
    @SerializedName("result_msg")
    private String resultMessage;

    public ResponseHeader(ResponseCode resultCode, String resultMessage) {
        this.resultCode = resultCode;
        this.resultMessage = resultMessage;
    }

    public ResponseHeader(
        String appId,
        String appName,
        String appVersion,
        String deviceId,
        String deviceModel,
        String phoneNumber,
        String systemName,
        String systemVersion,
        String callbackFunction,
        String callbackRequestDataFlag,
        String screenId,
        String action,
        ResponseCode resultCode,
        String resultMessage
    ) {
        // The arguments must follow RequestHeader's field declaration order, which Lombok's
        // all-args constructor uses, and reordering those fields would silently shuffle the
        // values. Service code, user id, user name and page name get null here, not their
        // empty-string defaults.
        super(appId, appName, appVersion, deviceId, deviceModel, phoneNumber, systemName, systemVersion,
            callbackFunction, callbackRequestDataFlag, screenId, action, null, null, null, null);
        this.resultCode = resultCode;
        this.resultMessage = resultMessage;
    }

}

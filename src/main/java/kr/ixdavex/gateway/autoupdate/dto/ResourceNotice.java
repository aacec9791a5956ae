/*
 * Carries an app id and an end time, both as plain text under upper-case keys shared by Jackson
 * and Gson; the end time is never parsed or compared here.
 */
package kr.ixdavex.gateway.autoupdate.dto;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

/**
 * The type Resource notice.
 */
public class ResourceNotice {
    @JsonProperty("APP_ID")
    @SerializedName("APP_ID")
    private String appId;
    @JsonProperty("END_DTTM")
    @SerializedName("END_DTTM")
    private String endDttm;

    public String getAppId() {
        return appId;
    }

    public String getEndDttm() {
        return endDttm;
    }

    @JsonProperty("APP_ID")
    public void setAppId(final String appId) {
        this.appId = appId;
    }

    @JsonProperty("END_DTTM")
    public void setEndDttm(final String endDttm) {
        this.endDttm = endDttm;
    }
}

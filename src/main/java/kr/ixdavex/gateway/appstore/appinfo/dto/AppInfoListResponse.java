/*
 * Wraps the list query result with the ResultCd and ResultMsg keys that the controller fills in.
 * The list is stored as passed, with no copy or null substitution.
 */
package kr.ixdavex.gateway.appstore.appinfo.dto;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppInfoListResponse {

    /**
     * The list endpoint sets this to 0 on success; as an int, it also defaults to 0 when never
     * set.
     */
    @JsonProperty(value = "ResultCd")
    @SerializedName(value = "ResultCd")
    private int                resultCode;

    @JsonProperty(value = "ResultMsg")
    @SerializedName(value = "ResultMsg")
    private String             resultMessage;
    
    /**
     * This field is package-private, so code in the dto package can reach it directly as well as
     * through its accessors.
     */
    @JsonProperty(value = "list")
    @SerializedName(value = "list")
    List<AppInfoList> list;

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }
    
    public List<AppInfoList> getList() {
        return list;
    }

    @JsonProperty(value = "ResultCd")
    public void setResultCode(final int resultCode) {
        this.resultCode = resultCode;
    }

    @JsonProperty(value = "ResultMsg")
    public void setResultMessage(final String resultMessage) {
        this.resultMessage = resultMessage;
    }
    
    @JsonProperty(value = "list")
    public void setList(final List<AppInfoList> list) {
        this.list = list;
    }
}

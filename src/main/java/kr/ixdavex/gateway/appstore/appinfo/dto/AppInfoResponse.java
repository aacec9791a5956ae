/*
 * Extends the app detail record with its image list and the ResultCd/ResultMsg pair, so one JSON
 * object carries both data and status.
 */
package kr.ixdavex.gateway.appstore.appinfo.dto;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppInfoResponse extends AppInfo{
    /**
     * This stays null until the controller attaches the result of getImageList after the main
     * query.
     */
    @JsonProperty(value = "con_detail_img")
    @SerializedName(value = "con_detail_img")
    List<ImageInfo> conDetailImg;

    /**
     * The detail endpoint sets this to 0 on success; as an int, it never serializes as null.
     */
    @JsonProperty(value = "ResultCd")
    @SerializedName(value = "ResultCd")
    private int                resultCode;

    @JsonProperty(value = "ResultMsg")
    @SerializedName(value = "ResultMsg")
    private String             resultMessage;

    public List<ImageInfo> getConDetailImg() {
        return conDetailImg;
    }

    public int getResultCode() {
        return resultCode;
    }
    
    public String getResultMessage() {
        return resultMessage;
    }

    @JsonProperty(value = "con_detail_img")
    public void setConDetailImg(final List<ImageInfo> conDetailImg) {
        this.conDetailImg = conDetailImg;
    }
    
    @JsonProperty(value = "ResultCd")
    public void setResultCode(final int resultCode) {
        this.resultCode = resultCode;
    }

    @JsonProperty(value = "ResultMsg")
    public void setResultMessage(final String resultMessage) {
        this.resultMessage = resultMessage;
    }
}

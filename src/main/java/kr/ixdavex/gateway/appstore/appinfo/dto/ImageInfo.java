/*
 * Holds one detail image URL under the key IMG_URL for Jackson and Gson; the no-argument
 * constructor lets these libraries create it before setting the URL.
 */
package kr.ixdavex.gateway.appstore.appinfo.dto;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

public class ImageInfo {
    @JsonProperty(value = "IMG_URL")
    @SerializedName(value = "IMG_URL")
    private String imgUrl;
    
    public ImageInfo() {
    }

    @JsonProperty(value = "IMG_URL")
    public void setImgUrl(final String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    
}

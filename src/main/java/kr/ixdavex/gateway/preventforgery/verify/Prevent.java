/*
 * Holds the single value the mapper reads for a verification request, named HASH_VAL for both
 * Jackson and Gson; it starts as an empty string.
 */
package kr.ixdavex.gateway.preventforgery.verify;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import lombok.Getter;

@Getter
public class Prevent {
    @JsonProperty("HASH_VAL")
    @SerializedName("HASH_VAL")
    private String hashVal = "";

    @JsonProperty("HASH_VAL")
    public void setHashVal(final String hashVal) {
        this.hashVal = hashVal;
    }


}

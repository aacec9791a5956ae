/*
 * Request body of the app verification call, carrying app identity, the encrypted hash key and the
 * session token. All five fields are marked NotBlank, and appID and hash_key use those JSON names
 * instead of the field names.
 */
package kr.ixdavex.gateway.preventforgery.verify;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import javax.validation.constraints.NotBlank;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@AllArgsConstructor
@Builder
public class Verify {
    @JsonProperty("appID")
    @SerializedName("appID")
    @NotBlank
    private String appId;
    @NotBlank
    private String appVer;
    @NotBlank
    private String osType;
    @JsonProperty("hash_key")
    @NotBlank
    @SerializedName("hash_key")
    private String hashKey;
    @NotBlank
    private String token;
}

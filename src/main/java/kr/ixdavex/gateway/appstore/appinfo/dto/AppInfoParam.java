/*
 * Carries the request filters for both app info endpoints, plus the service URL and binary path
 * that AppInfoService stamps on before any query. Lombok supplies getters, toString, a builder and
 * an all-args constructor. The two marker interfaces choose which @NotBlank rule applies.
 */
package kr.ixdavex.gateway.appstore.appinfo.dto;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.google.gson.annotations.SerializedName;

import javax.validation.constraints.NotBlank;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@ToString
@Builder
@AllArgsConstructor
public class AppInfoParam {

	/**
	 * The transient modifier keeps Gson from reading or writing this field and binaryPath;
	 * setSearchParameter fills them.
	 */
	@Setter
	private transient String serviceUrl;
	
	@Setter
	private transient String binaryPath;

    /**
     * Jackson accepts cateCd, CATE_CD or cate_cd through the alias, and Gson accepts them through
     * the alternates.
     */
    @JsonAlias({ "CATE_CD", "cate_cd" })
	@SerializedName(value="cateCd", alternate = {"CATE_CD", "cate_cd"})
	private String cateCd;

	/**
	 * This is checked only under the single group, so a null, empty or whitespace-only value fails
	 * for the detail endpoint.
	 */
	@NotBlank(groups = AppInfoSingleValidationGroup.class)
	@JsonAlias({ "APP_NO", "app_no" })
	@SerializedName(value = "appNo", alternate = {"APP_NO", "app_no"})
	private String appNo;
	
	@JsonAlias({ "USERID", "userid" })
	@SerializedName(value = "userId", alternate = {"USERID", "userid"})
	private String userId;
	
	@NotBlank(groups = AppInfoListValidationGroup.class)
	@JsonAlias({ "SYSTEM_NAME", "system_name" })
	@SerializedName(value = "systemName", alternate = {"SYSTEM_NAME", "system_name"})
	private String systemName;
	
	public interface AppInfoSingleValidationGroup {}
	public interface AppInfoListValidationGroup {}

    @JsonAlias({ "APP_NO", "app_no" })
    public void setAppNo(final String appNo) {
        this.appNo = appNo;
    }

    @JsonAlias({ "USERID", "userid" })
    public void setUserId(final String userId) {
        this.userId = userId;
    }

    @JsonAlias({ "SYSTEM_NAME", "system_name" })
    public void setSystemName(final String systemName) {
        this.systemName = systemName;
    }

    @JsonAlias({ "CATE_CD", "cate_cd" })
    public void setCateCd(final String cateCd) {
        this.cateCd = cateCd;
    }

}

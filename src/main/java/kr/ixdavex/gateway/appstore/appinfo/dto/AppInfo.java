/*
 * Holds one app's detail record with snake_case keys for both Jackson and Gson. Each field carries
 * @JsonProperty and @SerializedName with the same key, and each setter repeats the @JsonProperty
 * key. AppInfoResponse extends this type, so every key here also appears in the detail response.
 */
package kr.ixdavex.gateway.appstore.appinfo.dto;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

public class AppInfo {
	@JsonProperty(value = "app_no")
	@SerializedName(value = "app_no")
	private String appNo;		//어플번호
	
	@JsonProperty(value = "app_id")
	@SerializedName(value = "app_id")
	private String appId;		//어플  ID
	
	@JsonProperty(value = "app_nm")
	@SerializedName(value = "app_nm")
	private String appNm;		//Application 이름
	
	@JsonProperty(value = "package_nm")
	@SerializedName(value = "package_nm")
	private String packageNm;	//패키지명
	
	/**
	 * The flag is a String, not a boolean, so its value passes through exactly as stored.
	 */
	@JsonProperty(value = "required")
	@SerializedName(value = "required")
	private String required;	//필수점검여부
	
	@JsonProperty(value = "cate_cd")
	@SerializedName(value = "cate_cd")
	private String cateCd;		//분류코드
	
	@JsonProperty(value = "cate_nm")
	@SerializedName(value = "cate_nm")
	private String cateNm;		//분류명
	
	@JsonProperty(value = "icon_app_url")
	@SerializedName(value = "icon_app_url")
	private String iconAppUrl;	//아이콘 URL
	
	/**
	 * This has its own key, icon_app_bic_url, and is set independently of icon_app_url.
	 */
	@JsonProperty(value = "icon_app_bic_url")
	@SerializedName(value = "icon_app_bic_url")
	private String iconAppBicUrl;	//아이콘 URL
	
	@JsonProperty(value = "app_ver")
	@SerializedName(value = "app_ver")
	private String appVer;		//앱 버전
	
	@JsonProperty(value = "bin_url")
	@SerializedName(value = "bin_url")
	private String binUrl;		//앱 Binary URL
	
	/**
	 * As a primitive int, a missing bin_size reads as 0 rather than null, and a JSON number beyond
	 * the int range fails to bind instead of wrapping.
	 */
	@JsonProperty(value = "bin_size")
	@SerializedName(value = "bin_size")
	private int binSize;		//앱 Binary size
	
	@JsonProperty(value = "ios_dist_type")
	@SerializedName(value = "ios_dist_type")
	private String iosDistType;		//IOS 배포타입
	
	@JsonProperty(value = "app_desc")
	@SerializedName(value = "app_desc")
	private String appDesc;			//Application 설명
	
	/**
	 * Only this type carries bin_no and app_desc; AppInfoList omits both, so only the detail
	 * endpoint returns them.
	 */
	@JsonProperty(value = "bin_no")
	@SerializedName(value = "bin_no")
	private String binNo;			//Application  binary 고유번호
	
	@JsonProperty(value = "url_scheme")
	@SerializedName(value = "url_scheme")
	private String urlScheme;		//Application url 스키마 정보
	
	/**
	 * The timestamp is kept as text, so its format is whatever the source supplies; nothing here
	 * parses or formats it.
	 */
	@JsonProperty(value = "reg_dttm")
	@SerializedName(value = "reg_dttm")
	private String regDttm;			//등록일시
	
	/**
	 * The explicit 0 matches the int default, so a record without dl_cnt reports 0.
	 */
	@JsonProperty(value = "dl_cnt")
	@SerializedName(value = "dl_cnt")
	private int dlCnt  = 0;					//다운로드 횟수
	
	/**
	 * Setter annotations repeat the field keys, so Jackson binds incoming snake_case names through
	 * the setters under the same key the field declares.
	 */
	@JsonProperty(value = "app_no")
	public void setAppNo(final String appNo) {
		this.appNo = appNo;
	}
	
	@JsonProperty(value = "app_id")
	public void setAppId(final String appId) {
		this.appId = appId;
	}
	
	@JsonProperty(value = "app_nm")
	public void setAppNm(final String appNm) {
		this.appNm = appNm;
	}
	
	@JsonProperty(value = "package_nm")
	public void setPackageNm(final String packageNm) {
		this.packageNm = packageNm;
	}
	
	@JsonProperty(value = "required")
	public void setRequired(final String required) {
		this.required = required;
	}
	
	@JsonProperty(value = "cate_cd")
	public void setCateCd(final String cateCd) {
		this.cateCd = cateCd;
	}
	
	@JsonProperty(value = "cate_nm")
	public void setCateNm(final String cateNm) {
		this.cateNm = cateNm;
	}
	
	@JsonProperty(value = "icon_app_url")
	public void setIconAppUrl(final String iconAppUrl) {
		this.iconAppUrl = iconAppUrl;
	}
	
	@JsonProperty(value = "icon_app_bic_url")
	public void setIconAppBicUrl(final String iconAppBicUrl) {
		this.iconAppBicUrl = iconAppBicUrl;
	}
	
	@JsonProperty(value = "app_ver")
	public void setAppVer(final String appVer) {
		this.appVer = appVer;
	}
	
	@JsonProperty(value = "bin_url")
	public void setBinUrl(final String binUrl) {
		this.binUrl = binUrl;
	}
	
	@JsonProperty(value = "bin_size")
	public void setBinSize(final int binSize) {
		this.binSize = binSize;
	}
	
	@JsonProperty(value = "ios_dist_type")
	public void setIosDistType(final String iosDistType) {
		this.iosDistType = iosDistType;
	}
	
	@JsonProperty(value = "app_desc")
	public void setAppDesc(final String appDesc) {
		this.appDesc = appDesc;
	}
	
	@JsonProperty(value = "bin_no")
	public void setBinNo(final String binNo) {
		this.binNo = binNo;
	}
	
	@JsonProperty(value = "url_scheme")
	public void setUrlScheme(final String urlScheme) {
		this.urlScheme = urlScheme;
	}
	
	@JsonProperty(value = "reg_dttm")
	public void setRegDttm(final String regDttm) {
		this.regDttm = regDttm;
	}
	
	/**
	 * There is no range check, so a negative count is stored as given.
	 */
	@JsonProperty(value = "dl_cnt")
	public void setDlCnt(final int dlCnt) {
		this.dlCnt = dlCnt;
	}

	/**
	 * The getters carry no annotation. Jackson applies a rename from any accessor to the whole
	 * property, so output still uses the field keys. Renaming a key means changing the field and
	 * its setter together.
	 */
	public String getAppNo() {
		return appNo;
	}

	public String getAppId() {
		return appId;
	}

	public String getAppNm() {
		return appNm;
	}

	public String getPackageNm() {
		return packageNm;
	}

	public String getRequired() {
		return required;
	}

	public String getCateCd() {
		return cateCd;
	}

	public String getCateNm() {
		return cateNm;
	}

	public String getIconAppUrl() {
		return iconAppUrl;
	}

	public String getIconAppBicUrl() {
		return iconAppBicUrl;
	}

	public String getAppVer() {
		return appVer;
	}

	public String getBinUrl() {
		return binUrl;
	}

	public int getBinSize() {
		return binSize;
	}

	public String getIosDistType() {
		return iosDistType;
	}

	public String getAppDesc() {
		return appDesc;
	}

	public String getBinNo() {
		return binNo;
	}

	public String getUrlScheme() {
		return urlScheme;
	}

	public String getRegDttm() {
		return regDttm;
	}

	public int getDlCnt() {
		return dlCnt;
	}
	
	
}

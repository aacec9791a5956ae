/*
 * Holds one deployment record as a plain mutable bean whose fields carry upper-case keys for both
 * Jackson and Gson, so either library reads and writes the same JSON names. It has only the
 * implicit no-argument constructor, which both libraries use to create it before filling it in:
 * Jackson goes through the annotated setters, while Gson assigns the fields directly. No value is
 * checked or converted, so a key missing from the input leaves its field null.
 */
package kr.ixdavex.gateway.autoupdate.dto;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * The type Auto update list.
 */
public class AutoUpdateList {
    /**
     * Every identifier, name, version and type below is kept as raw text, and nothing in this
     * class parses, compares or orders it, so any version ordering is left to whoever reads the
     * record.
     */
    @JsonProperty("DPLY_IDX")
    @SerializedName("DPLY_IDX")
    private String dplyIdx;
    @JsonProperty("DPLY_NM")
    @SerializedName("DPLY_NM")
    private String dplyNm;
    @JsonProperty("DPLY_VER")
    @SerializedName("DPLY_VER")
    private String dplyVer;
    @JsonProperty("DPLY_TP")
    @SerializedName("DPLY_TP")
    private String dplyTp;
    /**
     * Kept as a string rather than a boolean, so whatever text the source sends is stored
     * unchanged, and the same holds for the field that follows.
     */
    @JsonProperty("USE_YN")
    @SerializedName("USE_YN")
    private String useYn;
    @JsonProperty("DPLY_FULL_YN")
    @SerializedName("DPLY_FULL_YN")
    private String dplyFullYn;
    @JsonProperty("REF_VER")
    @SerializedName("REF_VER")
    private String refVer;
    @JsonProperty("DPLY_DESC")
    @SerializedName("DPLY_DESC")
    private String dplyDesc;
    @JsonProperty("SVC_ID")
    @SerializedName("SVC_ID")
    private String svcId;
    @JsonProperty("REG_ID")
    @SerializedName("REG_ID")
    private String regId;
    @JsonProperty("SVC_NM")
    @SerializedName("SVC_NM")
    private String svcNm;
    @JsonProperty("SVC_TP")
    @SerializedName("SVC_TP")
    private String svcTp;
    @JsonProperty("APP_ID")
    @SerializedName("APP_ID")
    private String appId;
    @JsonProperty("SVC_DTL")
    @SerializedName("SVC_DTL")
    private String svcDtl;
    /**
     * The only field that is not text, so its JSON form depends on each library's own date
     * handling, and Jackson and Gson can read or write it in different formats unless both are set
     * up alike.
     */
    @JsonProperty("PUBLIC_DATE")
    @SerializedName("PUBLIC_DATE")
    private Date publicDate;

    public String getDplyIdx() {
        return dplyIdx;
    }

    public String getDplyNm() {
        return dplyNm;
    }

    public String getDplyVer() {
        return dplyVer;
    }

    public String getDplyTp() {
        return dplyTp;
    }

    public String getUseYn() {
        return useYn;
    }

    public String getDplyFullYn() {
        return dplyFullYn;
    }

    public String getRefVer() {
        return refVer;
    }

    public String getDplyDesc() {
        return dplyDesc;
    }

    public String getSvcId() {
        return svcId;
    }

    public String getRegId() {
        return regId;
    }

    public String getSvcNm() {
        return svcNm;
    }

    public String getSvcTp() {
        return svcTp;
    }

    public String getAppId() {
        return appId;
    }

    public String getSvcDtl() {
        return svcDtl;
    }

    public Date getPublicDate() {
        return publicDate;
    }

    /**
     * Each setter repeats its field's key so Jackson binds the incoming property through the
     * setter; the getters carry no annotation, and Jackson matches them to the field's key by
     * property name when writing.
     */
    @JsonProperty("DPLY_IDX")
    public void setDplyIdx(final String dplyIdx) {
        this.dplyIdx = dplyIdx;
    }

    @JsonProperty("DPLY_NM")
    public void setDplyNm(final String dplyNm) {
        this.dplyNm = dplyNm;
    }

    @JsonProperty("DPLY_VER")
    public void setDplyVer(final String dplyVer) {
        this.dplyVer = dplyVer;
    }

    @JsonProperty("DPLY_TP")
    public void setDplyTp(final String dplyTp) {
        this.dplyTp = dplyTp;
    }

    @JsonProperty("USE_YN")
    public void setUseYn(final String useYn) {
        this.useYn = useYn;
    }

    @JsonProperty("DPLY_FULL_YN")
    public void setDplyFullYn(final String dplyFullYn) {
        this.dplyFullYn = dplyFullYn;
    }

    @JsonProperty("REF_VER")
    public void setRefVer(final String refVer) {
        this.refVer = refVer;
    }

    @JsonProperty("DPLY_DESC")
    public void setDplyDesc(final String dplyDesc) {
        this.dplyDesc = dplyDesc;
    }

    @JsonProperty("SVC_ID")
    public void setSvcId(final String svcId) {
        this.svcId = svcId;
    }

    @JsonProperty("REG_ID")
    public void setRegId(final String regId) {
        this.regId = regId;
    }

    @JsonProperty("SVC_NM")
    public void setSvcNm(final String svcNm) {
        this.svcNm = svcNm;
    }

    @JsonProperty("SVC_TP")
    public void setSvcTp(final String svcTp) {
        this.svcTp = svcTp;
    }

    @JsonProperty("APP_ID")
    public void setAppId(final String appId) {
        this.appId = appId;
    }

    @JsonProperty("SVC_DTL")
    public void setSvcDtl(final String svcDtl) {
        this.svcDtl = svcDtl;
    }

    @JsonProperty("PUBLIC_DATE")
    public void setPublicDate(final Date publicDate) {
        this.publicDate = publicDate;
    }

}

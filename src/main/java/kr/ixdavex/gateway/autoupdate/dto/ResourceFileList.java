/*
 * Holds one entry of a deployment's file list as a mutable bean whose upper-case keys are shared
 * by Jackson and Gson. It uses the same DPLY_IDX and SVC_ID keys as AutoUpdateList, so both
 * classes map those keys to fields of the same name, but this class does no matching between them.
 * Sizes, flags and times all stay as raw text.
 */
package kr.ixdavex.gateway.autoupdate.dto;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

/**
 * The type Resource file list.
 */
public class ResourceFileList {
    /**
     * Both index fields are strings, so comparing or sorting them compares text rather than
     * numbers, and 10 sorts before 9.
     */
    @JsonProperty("DPLY_DTL_IDX")
    @SerializedName("DPLY_DTL_IDX")
    private String dplyDtlIdx;
    @JsonProperty("FILE_NAME")
    @SerializedName("FILE_NAME")
    private String fileName;
    @JsonProperty("FILE_PATH")
    @SerializedName("FILE_PATH")
    private String filePath;
    @JsonProperty("FILE_SIZE")
    @SerializedName("FILE_SIZE")
    private String fileSize;
    /**
     * No code here interprets these two values or filters entries by them; they pass through as
     * sent.
     */
    @JsonProperty("DEL_YN")
    @SerializedName("DEL_YN")
    private String delYn;
    @JsonProperty("STS_CD")
    @SerializedName("STS_CD")
    private String stsCd;
    /**
     * Kept as text rather than a date, so its format is whatever the source sends.
     */
    @JsonProperty("REG_DTTM")
    @SerializedName("REG_DTTM")
    private String regDttm;
    @JsonProperty("DPLY_IDX")
    @SerializedName("DPLY_IDX")
    private String dplyIdx;
    @JsonProperty("SVC_ID")
    @SerializedName("SVC_ID")
    private String svcId;
    @JsonProperty("RSC_ID")
    @SerializedName("RSC_ID")
    private String rscId;

    public String getDplyDtlIdx() {
        return dplyDtlIdx;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getDelYn() {
        return delYn;
    }

    public String getStsCd() {
        return stsCd;
    }

    public String getRegDttm() {
        return regDttm;
    }

    public String getDplyIdx() {
        return dplyIdx;
    }

    public String getSvcId() {
        return svcId;
    }

    public String getRscId() {
        return rscId;
    }

    /**
     * The setters repeat the keys so Jackson binds through them. Gson ignores these accessors and
     * assigns the fields by their SerializedName instead.
     */
    @JsonProperty("DPLY_DTL_IDX")
    public void setDplyDtlIdx(final String dplyDtlIdx) {
        this.dplyDtlIdx = dplyDtlIdx;
    }

    @JsonProperty("FILE_NAME")
    public void setFileName(final String fileName) {
        this.fileName = fileName;
    }

    @JsonProperty("FILE_PATH")
    public void setFilePath(final String filePath) {
        this.filePath = filePath;
    }

    @JsonProperty("FILE_SIZE")
    public void setFileSize(final String fileSize) {
        this.fileSize = fileSize;
    }

    @JsonProperty("DEL_YN")
    public void setDelYn(final String delYn) {
        this.delYn = delYn;
    }

    @JsonProperty("STS_CD")
    public void setStsCd(final String stsCd) {
        this.stsCd = stsCd;
    }

    @JsonProperty("REG_DTTM")
    public void setRegDttm(final String regDttm) {
        this.regDttm = regDttm;
    }

    @JsonProperty("DPLY_IDX")
    public void setDplyIdx(final String dplyIdx) {
        this.dplyIdx = dplyIdx;
    }

    @JsonProperty("SVC_ID")
    public void setSvcId(final String svcId) {
        this.svcId = svcId;
    }

    @JsonProperty("RSC_ID")
    public void setRscId(final String rscId) {
        this.rscId = rscId;
    }
}

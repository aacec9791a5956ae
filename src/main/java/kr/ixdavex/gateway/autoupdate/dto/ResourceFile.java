/*
 * Describes one downloadable file as a mutable bean whose upper-case keys are shared by Jackson
 * and Gson. Two of its values feed the download address built in GenerateFileDownloadUrl: the file
 * id goes into the zip route and the child path into the direct route. Every value, including size
 * and checksum, is held as text that is never parsed.
 */
package kr.ixdavex.gateway.autoupdate.dto;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

/**
 * The type Resource file.
 */
public class ResourceFile {
    @JsonProperty("FILE_IDX")
    @SerializedName("FILE_IDX")
    private String fileIdx;
    @JsonProperty("FILE_ID")
    @SerializedName("FILE_ID")
    private String fileId;
    @JsonProperty("FILE_NAME")
    @SerializedName("FILE_NAME")
    private String fileName;
    @JsonProperty("FILE_EXT")
    @SerializedName("FILE_EXT")
    private String fileExt;
    @JsonProperty("FILE_PATH")
    @SerializedName("FILE_PATH")
    private String filePath;
    @JsonProperty("FILE_SIZE")
    @SerializedName("FILE_SIZE")
    private String fileSize;
    @JsonProperty("FILE_TYPE")
    @SerializedName("FILE_TYPE")
    private String fileType;
    @JsonProperty("URL_CHILD_PATH")
    @SerializedName("URL_CHILD_PATH")
    private String urlChildPath;
    @JsonProperty("OBJ_CODE")
    @SerializedName("OBJ_CODE")
    private String objCode;
    @JsonProperty("OBJ_ID")
    @SerializedName("OBJ_ID")
    private String objId;
    @JsonProperty("REG_DATE")
    @SerializedName("REG_DATE")
    private String regDate;
    /**
     * Stored as given; nothing in this class computes it or checks it against the file's contents.
     */
    @JsonProperty("MD5")
    @SerializedName("MD5")
    private String md5;

    public String getFileIdx() {
        return fileIdx;
    }

    public String getFileId() {
        return fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileExt() {
        return fileExt;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getFileType() {
        return fileType;
    }

    public String getUrlChildPath() {
        return urlChildPath;
    }

    public String getObjCode() {
        return objCode;
    }

    public String getObjId() {
        return objId;
    }

    public String getRegDate() {
        return regDate;
    }

    public String getMd5() {
        return md5;
    }

    @JsonProperty("FILE_IDX")
    public void setFileIdx(final String fileIdx) {
        this.fileIdx = fileIdx;
    }

    @JsonProperty("FILE_ID")
    public void setFileId(final String fileId) {
        this.fileId = fileId;
    }

    @JsonProperty("FILE_NAME")
    public void setFileName(final String fileName) {
        this.fileName = fileName;
    }

    @JsonProperty("FILE_EXT")
    public void setFileExt(final String fileExt) {
        this.fileExt = fileExt;
    }

    @JsonProperty("FILE_PATH")
    public void setFilePath(final String filePath) {
        this.filePath = filePath;
    }

    @JsonProperty("FILE_SIZE")
    public void setFileSize(final String fileSize) {
        this.fileSize = fileSize;
    }

    @JsonProperty("FILE_TYPE")
    public void setFileType(final String fileType) {
        this.fileType = fileType;
    }

    @JsonProperty("URL_CHILD_PATH")
    public void setUrlChildPath(final String urlChildPath) {
        this.urlChildPath = urlChildPath;
    }

    @JsonProperty("OBJ_CODE")
    public void setObjCode(final String objCode) {
        this.objCode = objCode;
    }

    @JsonProperty("OBJ_ID")
    public void setObjId(final String objId) {
        this.objId = objId;
    }

    @JsonProperty("REG_DATE")
    public void setRegDate(final String regDate) {
        this.regDate = regDate;
    }

    @JsonProperty("MD5")
    public void setMd5(final String md5) {
        this.md5 = md5;
    }

}

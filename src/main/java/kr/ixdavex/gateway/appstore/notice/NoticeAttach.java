/*
 * Holds one attachment row, with the same dual Jackson and Gson key mapping as Notice. It appears
 * nested in a notice's files list and is also what the download endpoint looks up by id.
 */
package kr.ixdavex.gateway.appstore.notice;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

public class NoticeAttach {

    @JsonProperty("file_IDX")
    @SerializedName("file_IDX")
    private String fileIdx;

    /**
     * The controller builds the disk path as filePath + fileSaveName with no separator added, so
     * filePath must end in one: "/data/" and "a1.zip" give "/data/a1.zip", while "/data" would
     * give "/dataa1.zip".
     */
    @JsonProperty("file_PATH")
    @SerializedName("file_PATH")
    private String filePath;

    /**
     * fileName is not used by the download; the attachment header carries the saved file's name
     * instead.
     */
    @JsonProperty("file_NAME")
    @SerializedName("file_NAME")
    private String fileName;

    @JsonProperty("file_SAVE_NAME")
    @SerializedName("file_SAVE_NAME")
    private String fileSaveName;

    @JsonProperty("file_EXT")
    @SerializedName("file_EXT")
    private String fileExt;

    @JsonProperty("file_SIZE")
    @SerializedName("file_SIZE")
    private String fileSize;

    public String getFileIdx() {
        return this.fileIdx;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public String getFileName() {
        return this.fileName;
    }

    public String getFileSaveName() {
        return this.fileSaveName;
    }

    public String getFileExt() {
        return this.fileExt;
    }

    public String getFileSize() {
        return this.fileSize;
    }

    @JsonProperty("file_IDX")
    public void setFileIdx(final String fileIdx) {
        this.fileIdx = fileIdx;
    }

    @JsonProperty("file_PATH")
    public void setFilePath(final String filePath) {
        this.filePath = filePath;
    }

    @JsonProperty("file_NAME")
    public void setFileName(final String fileName) {
        this.fileName = fileName;
    }

    @JsonProperty("file_SAVE_NAME")
    public void setFileSaveName(final String fileSaveName) {
        this.fileSaveName = fileSaveName;
    }

    @JsonProperty("file_EXT")
    public void setFileExt(final String fileExt) {
        this.fileExt = fileExt;
    }

    @JsonProperty("file_SIZE")
    public void setFileSize(final String fileSize) {
        this.fileSize = fileSize;
    }
}

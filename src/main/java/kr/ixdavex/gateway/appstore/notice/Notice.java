/*
 * Holds one notice row as the mapper returns it and as it is written into the JSON list response,
 * with its attachment rows nested in files. Each field carries both a Jackson and a Gson
 * annotation with the same wire name, so either library reads and writes the same keys. The
 * setters repeat the Jackson name so that input bound through setters uses those keys too.
 * Instances are plain mutable beans with no validation, and no defaults beyond what Java gives
 * unset fields.
 */
package kr.ixdavex.gateway.appstore.notice;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Notice {

    /**
     * Wire names keep their mixed casing exactly, as in tot_CNT. Any renamed key must change in
     * the field annotation and the matching setter annotation together, or Jackson sees two
     * differently named properties.
     */
    @JsonProperty("rnum")
    @SerializedName("rnum")
    private String rNum;

    /**
     * Counts such as this total and hit are kept as strings, so consumers must parse them. A value
     * like "42" stays text in the JSON output.
     */
    @JsonProperty("tot_CNT")
    @SerializedName("tot_CNT")
    private String totCnt;

    @JsonProperty("board_IDX")
    @SerializedName("board_IDX")
    private String boardIdx;

    @JsonProperty("svc_ID")
    @SerializedName("svc_ID")
    private String svcId;

    @JsonProperty("board_TYPE")
    @SerializedName("board_TYPE")
    private String boardType;

    @JsonProperty("board_DETAIL_TYPE")
    @SerializedName("board_DETAIL_TYPE")
    private String boardDetailType;

    @JsonProperty("board_DETAIL_NAME")
    @SerializedName("board_DETAIL_NAME")
    private String boardDetailName;

    @JsonProperty("board_TITLE")
    @SerializedName("board_TITLE")
    private String boardTitle;

    @JsonProperty("board_CONTENT")
    @SerializedName("board_CONTENT")
    private String boardContent;

    @JsonProperty("hit")
    @SerializedName("hit")
    private String hit;

    /**
     * The _YN flags are strings, not booleans, and whatever value arrives is stored unchanged.
     */
    @JsonProperty("use_YN")
    @SerializedName("use_YN")
    private String useYn;

    @JsonProperty("reg_ID")
    @SerializedName("reg_ID")
    private String regId;

    /**
     * Registration and modification times are plain strings, and no date format is parsed or
     * checked here.
     */
    @JsonProperty("reg_DT")
    @SerializedName("reg_DT")
    private String regDt;

    @JsonProperty("mod_DT")
    @SerializedName("mod_DT")
    private String modDt;

    @JsonProperty("mod_ID")
    @SerializedName("mod_ID")
    private String modId;

    @JsonProperty("secret_YN")
    @SerializedName("secret_YN")
    private String secretYn;

    @JsonProperty("ref")
    @SerializedName("ref")
    private String ref;

    /**
     * stp and lvl are the only primitive fields, so a key absent from the input leaves them at 0
     * rather than null, and they can never be null in output.
     */
    @JsonProperty("stp")
    @SerializedName("stp")
    private int stp;

    @JsonProperty("lvl")
    @SerializedName("lvl")
    private int lvl;

    /**
     * This field has no initializer, so files stays null when the key is absent, unlike the empty
     * list NoticeListReturn starts with; callers must null-check before iterating.
     */
    @JsonProperty("files")
    @SerializedName("files")
    private List<NoticeAttach> files;


    public String getRNum() {
        return this.rNum;
    }

    public String getTotCnt() {
        return this.totCnt;
    }

    public String getBoardIdx() {
        return this.boardIdx;
    }

    public String getSvcId() {
        return this.svcId;
    }

    public String getBoardType() {
        return this.boardType;
    }

    public String getBoardDetailType() {
        return this.boardDetailType;
    }

    public String getBoardDetailName() {
        return this.boardDetailName;
    }

    public String getBoardTitle() {
        return this.boardTitle;
    }

    public String getBoardContent() {
        return this.boardContent;
    }

    public String getHit() {
        return this.hit;
    }

    public String getUseYn() {
        return this.useYn;
    }

    public String getRegId() {
        return this.regId;
    }

    public String getRegDt() {
        return this.regDt;
    }

    public String getModDt() {
        return this.modDt;
    }

    public String getModId() {
        return this.modId;
    }

    public String getSecretYn() {
        return this.secretYn;
    }

    public String getRef() {
        return this.ref;
    }

    public int getStp() {
        return this.stp;
    }

    public int getLvl() {
        return this.lvl;
    }

    /**
     * Returns the stored list itself, so changes made by the caller change this notice.
     */
    public List<NoticeAttach> getFiles() {
        return this.files;
    }

    /**
     * Setter annotations repeat the field names so Jackson binds input through setters to the same
     * keys the fields declare. Gson ignores them and writes the fields directly.
     */
    @JsonProperty("rnum")
    public void setRNum(final String rNum) {
        this.rNum = rNum;
    }

    @JsonProperty("tot_CNT")
    public void setTotCnt(final String totCnt) {
        this.totCnt = totCnt;
    }

    @JsonProperty("board_IDX")
    public void setBoardIdx(final String boardIdx) {
        this.boardIdx = boardIdx;
    }

    @JsonProperty("svc_ID")
    public void setSvcId(final String svcId) {
        this.svcId = svcId;
    }

    @JsonProperty("board_TYPE")
    public void setBoardType(final String boardType) {
        this.boardType = boardType;
    }

    @JsonProperty("board_DETAIL_TYPE")
    public void setBoardDetailType(final String boardDetailType) {
        this.boardDetailType = boardDetailType;
    }

    @JsonProperty("board_DETAIL_NAME")
    public void setBoardDetailName(final String boardDetailName) {
        this.boardDetailName = boardDetailName;
    }

    @JsonProperty("board_TITLE")
    public void setBoardTitle(final String boardTitle) {
        this.boardTitle = boardTitle;
    }

    @JsonProperty("board_CONTENT")
    public void setBoardContent(final String boardContent) {
        this.boardContent = boardContent;
    }

    @JsonProperty("hit")
    public void setHit(final String hit) {
        this.hit = hit;
    }

    @JsonProperty("use_YN")
    public void setUseYn(final String useYn) {
        this.useYn = useYn;
    }

    @JsonProperty("reg_ID")
    public void setRegId(final String regId) {
        this.regId = regId;
    }

    @JsonProperty("reg_DT")
    public void setRegDt(final String regDt) {
        this.regDt = regDt;
    }

    @JsonProperty("mod_DT")
    public void setModDt(final String modDt) {
        this.modDt = modDt;
    }

    @JsonProperty("mod_ID")
    public void setModId(final String modId) {
        this.modId = modId;
    }

    @JsonProperty("secret_YN")
    public void setSecretYn(final String secretYn) {
        this.secretYn = secretYn;
    }

    @JsonProperty("ref")
    public void setRef(final String ref) {
        this.ref = ref;
    }

    @JsonProperty("stp")
    public void setStp(final int stp) {
        this.stp = stp;
    }

    @JsonProperty("lvl")
    public void setLvl(final int lvl) {
        this.lvl = lvl;
    }

    @JsonProperty("files")
    public void setFiles(final List<NoticeAttach> files) {
        this.files = files;
    }
}

package kr.ixdavex.gateway.autoupdate.dto;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The type Auto update data list return.
 */
public class AutoUpdateDataListReturn {

    /**
     * The JSON names are snake_case, while the Java names differ. Jackson and Gson each read their
     * own annotation, so a rename must update both.
     */
    @JsonProperty("update_files")
    @SerializedName("update_files")
    private List<Map<String, Object>> deployListMap;
    @JsonProperty("notice_list")
    @SerializedName("notice_list")
    private List<HashMap<String, Object>> noticeListMap;
    @JsonProperty("notice")
    @SerializedName("notice")
    private Map<String, Object> clientNotice;
    @JsonProperty("app_version_info")
    @SerializedName("app_version_info")
    private Map<String, Object> autoUpdateVersionMap;

    /**
     * Instantiates a new Auto update data list return.
     */
    public AutoUpdateDataListReturn() {
        deployListMap = new ArrayList<>();
        noticeListMap = new ArrayList<>();
        clientNotice = new HashMap<>();
        autoUpdateVersionMap = new HashMap<>();
    }

    /**
     * Gets deploy list map.
     *
     * @return the deploy list map
     */
    public List<Map<String, Object>> getDeployListMap() {
        return this.deployListMap;
    }

    /**
     * Gets notice list map.
     *
     * @return the notice list map
     */
    public List<HashMap<String, Object>> getNoticeListMap() {
        return this.noticeListMap;
    }

    /**
     * Gets client notice.
     *
     * @return the client notice
     */
    public Map<String, Object> getClientNotice() {
        return this.clientNotice;
    }

    /**
     * Gets auto update version map.
     *
     * @return the auto update version map
     */
    public Map<String, Object> getAutoUpdateVersionMap() {
        return this.autoUpdateVersionMap;
    }

    /**
     * Sets deploy list map.
     *
     * @param deployListMap the deploy list map
     */
    @JsonProperty("update_files")
    public void setDeployListMap(final List<Map<String, Object>> deployListMap) {
        this.deployListMap = deployListMap;
    }

    /**
     * Sets notice list map.
     *
     * @param noticeListMap the notice list map
     */
    @JsonProperty("notice_list")
    public void setNoticeListMap(final List<HashMap<String, Object>> noticeListMap) {
        this.noticeListMap = noticeListMap;
    }

    /**
     * Sets client notice.
     *
     * @param clientNotice the client notice
     */
    @JsonProperty("notice")
    public void setClientNotice(final Map<String, Object> clientNotice) {
        this.clientNotice = clientNotice;
    }

    /**
     * Sets auto update version map.
     *
     * @param autoUpdateVersionMap the auto update version map
     */
    @JsonProperty("app_version_info")
    public void setAutoUpdateVersionMap(final Map<String, Object> autoUpdateVersionMap) {
        this.autoUpdateVersionMap = autoUpdateVersionMap;
    }
}

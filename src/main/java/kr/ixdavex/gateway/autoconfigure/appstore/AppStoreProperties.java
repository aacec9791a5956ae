/*
 * Holds the app-store paths bound from the msp.gateway.app-store keys, each starting from a
 * built-in default.
 */
package kr.ixdavex.gateway.autoconfigure.appstore;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * As a component, Spring creates one instance and binds the prefixed keys onto it through the
 * setters.
 */
@Component
@ConfigurationProperties(prefix = "msp.gateway.app-store")
public class AppStoreProperties {
    /**
     * 이 속성은 Host명과 관리디렉토리 경로를 포함한다.
     */
    private String servicePath = "http://127.0.0.1/msp-admin/";
    /**
     * msp-admin쪽의 사용자바이너리를 조회가능한 디렉토리명이다.
     * (예: 조회경로가 "/apk/{사용자바이너리명}" 형태일 때의 "apk")
     */
    private String binPath = "apk";
    /**
     * 사용자바이너리가 업로드되는 디렉토리 경로이다.
     */
    private String uploadPath = "/apps/msp-admin/";

    public String getServicePath() {
        return this.servicePath;
    }

    public String getBinPath() {
        return this.binPath;
    }

    public String getUploadPath() {
        return this.uploadPath;
    }

    /**
     * Binding calls each setter only for a key that is present, so a missing bin-path key leaves
     * binPath as "apk".
     */
    public void setServicePath(String servicePath) {
        this.servicePath = servicePath;
    }

    public void setBinPath(String binPath) {
        this.binPath = binPath;
    }

    public void setUploadPath(String uploadPath) {
        this.uploadPath = uploadPath;
    }

    @Override
    public String toString() {
        // Reads through the getters, so the text shows the values after binding.
        return "AppStoreProperties(servicePath=" + this.getServicePath() + ", binPath=" + this.getBinPath() + ", uploadPath=" + this.getUploadPath() + ")";
    }
}

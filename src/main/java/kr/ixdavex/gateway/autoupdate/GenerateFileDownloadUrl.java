package kr.ixdavex.gateway.autoupdate;

import java.util.Optional;

import javax.servlet.http.HttpServletRequest;

import kr.ixdavex.gateway.autoconfigure.GatewayProperties;
import kr.ixdavex.gateway.autoupdate.dto.ResourceFile;

/**
 * The type Generate file download url.
 */
public class GenerateFileDownloadUrl {

    private final GatewayProperties gatewayProperties;

    /**
     * Instantiates a new Generate file download url.
     *
     * @param gatewayProperties the gateway properties
     */
    public GenerateFileDownloadUrl(GatewayProperties gatewayProperties) {
        this.gatewayProperties = gatewayProperties;
    }

    /**
     * Picks the client download URL for one resource file. When a download URL is configured, the
     * configured download type decides the path shape; otherwise the server's own host URL is used
     * and the file id is appended.
     */
    String getResourceDownloadUrl(ResourceFile rfd, String serverHttpsHostUrl, String serverHostUrl) {
        String resourceDownloadUrl = this.gatewayProperties.getResourceUpdate().getDownloadUrl();
        GatewayProperties.ResourceDownloadType downloadUrlType = this.gatewayProperties.getResourceUpdate().getDownloadType();

        boolean httpsForceYn = this.gatewayProperties.getResourceUpdate().isUseForceHttps();
        return Optional.ofNullable(resourceDownloadUrl).map(downloadUrl -> {
            // Only the FILE_ID type appends "/download/zip/<fileId>". Any other type appends "/"
            // plus the file's child path, so that value must already be relative.
            if (downloadUrlType.equals(GatewayProperties.ResourceDownloadType.FILE_ID)) {
                return resourceDownloadUrl + "/download/zip/" + rfd.getFileId();
            } else {
                return resourceDownloadUrl + "/" + rfd.getUrlChildPath();
            }
        }).orElseGet(() -> {
            String hostUrl = httpsForceYn ? serverHttpsHostUrl : serverHostUrl;
            return hostUrl + "download/zip/" + rfd.getFileId();
        });
    }

    /**
     * Gets server host url.
     *
     * @param request the request
     *
     * @return the server host url
     */
    public String getServerHostUrl(HttpServletRequest request) {
        String sHostUrl = request.getScheme() + "://" + request.getServerName() + (request.getServerPort() > 0 ? ":" + request.getServerPort() : "") + request.getContextPath();
        // A trailing slash is always ensured so callers can append relative paths directly.
        sHostUrl = sHostUrl.endsWith("/") ? sHostUrl : sHostUrl + "/";
        return sHostUrl;
    }

    /**
     * Gets server https host url.
     *
     * @param request    the request
     * @param portNumber the port number
     *
     * @return the server https host url
     */
    public String getServerHttpsHostUrl(HttpServletRequest request, int portNumber) {
        // gateway port 가 443 인 경우에는 port number가 필요하지 않습니다.
        String sHostUrl = "";
        if (443 == portNumber) {
            sHostUrl = "https://" + request.getServerName() + request.getContextPath();
        } else {
            sHostUrl = "https://" + request.getServerName() + ":" + portNumber + request.getContextPath();
        }
        sHostUrl = sHostUrl.endsWith("/") ? sHostUrl : sHostUrl + "/";
        return sHostUrl;
    }

}

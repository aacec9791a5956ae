/*
 * Tests how GenerateFileDownloadUrl picks a resource's download URL from the resource-update
 * properties, and how it builds server host URLs from a request. The properties object is shared
 * with the generator and changed inside tests. Each assertion therefore depends on the settings
 * made before it in the same test, while JUnit's fresh instance per test keeps separate tests
 * apart.
 */
package kr.ixdavex.gateway.autoupdate;

import static org.assertj.core.api.Assertions.assertThat;

import kr.ixdavex.gateway.autoconfigure.GatewayProperties;
import kr.ixdavex.gateway.autoupdate.dto.ResourceFile;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;

class GenerateFileDownloadUrlTest {

    private final GatewayProperties properties = new GatewayProperties();

    private final GenerateFileDownloadUrl generator = new GenerateFileDownloadUrl(properties);

    private final ResourceFile file = new ResourceFile();

    {
        // Every test gets a file with both an id and a child path, so the result shows which one
        // the chosen download type used.
        file.setFileId("f1");
        file.setUrlChildPath("res/a.zip");
    }

    @Test
    void configuredDownloadUrlFollowsTheDownloadType() {
        properties.getResourceUpdate().setDownloadUrl("http://cdn");
        // By default, a configured download URL is joined with the file's child path.
        assertThat(generator.getResourceDownloadUrl(file, "https://h/", "http://h/")).isEqualTo("http://cdn/res/a.zip");

        properties.getResourceUpdate().setDownloadType(GatewayProperties.ResourceDownloadType.FILE_ID);
        // With FILE_ID, the same base instead gets download/zip/ followed by the file id.
        assertThat(generator.getResourceDownloadUrl(file, "https://h/", "http://h/")).isEqualTo("http://cdn/download/zip/f1");
    }

    @Test
    void withoutDownloadUrlTheServerItselfServesTheFile() {
        // Without a download URL, the plain HTTP host URL passed in is used.
        assertThat(generator.getResourceDownloadUrl(file, "https://h/", "http://h/")).isEqualTo("http://h/download/zip/f1");

        // Forcing HTTPS switches to the https host URL argument instead.
        properties.getResourceUpdate().setUseForceHttps(true);
        assertThat(generator.getResourceDownloadUrl(file, "https://h/", "http://h/")).isEqualTo("https://h/download/zip/f1");
    }

    @Test
    void httpsHostUrlLeavesOutTheDefaultPort() {
        MockHttpServletRequest request = new MockHttpServletRequest();
        request.setServerName("gw");
        request.setContextPath("/ctx");

        // Port 443 is left out of the https URL and 8443 is kept. The http form keeps even the
        // mock request's default port 80.
        assertThat(generator.getServerHttpsHostUrl(request, 443)).isEqualTo("https://gw/ctx/");
        assertThat(generator.getServerHttpsHostUrl(request, 8443)).isEqualTo("https://gw:8443/ctx/");
        assertThat(generator.getServerHostUrl(request)).isEqualTo("http://gw:80/ctx/");
    }
}

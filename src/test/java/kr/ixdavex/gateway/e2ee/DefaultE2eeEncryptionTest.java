/*
 * Tests which application id DefaultE2eeEncryption hands to the license manager. It uses the
 * user_app_id request header when present, otherwise the one id the license manager knows. When
 * neither gives a single id, an EndToEndEncryptionException is thrown. The license manager is a
 * Mockito mock stubbed per test.
 */
package kr.ixdavex.gateway.e2ee;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.nio.charset.StandardCharsets;
import java.util.Set;

import kr.ixdavex.framework.core.license.LicenseManager;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

class DefaultE2eeEncryptionTest {

    private final LicenseManager licenseManager = mock(LicenseManager.class);

    private final DefaultE2eeEncryption e2ee = new DefaultE2eeEncryption(licenseManager);

    private final MockHttpServletRequest request = new MockHttpServletRequest();

    @Test
    void headerAppIdWinsElseTheSingleLicensedApp() {
        when(licenseManager.getApplicationIdentifiers()).thenReturn(Set.of("licensed"));
        when(licenseManager.encrypt("licensed", "text", StandardCharsets.UTF_8)).thenReturn(new byte[] {1});
        when(licenseManager.decrypt("header", new byte[] {2})).thenReturn("plain".getBytes(StandardCharsets.UTF_8));

        // No header is set yet, so the single licensed id is used and the stubbed byte 1 comes
        // back.
        assertThat(e2ee.encrypt(request, new MockHttpServletResponse(), "text")).containsExactly(1);

        // With the header set, decrypt is asked with the header's value, and the returned bytes
        // are read as the string plain.
        request.addHeader("user_app_id", "header");
        assertThat(e2ee.decrypt(request, new byte[] {2})).isEqualTo("plain");
    }

    @Test
    void withoutHeaderAndASingleLicensedAppItThrows() {
        when(licenseManager.getApplicationIdentifiers()).thenReturn(Set.of("one", "two"));

        // Two licensed ids and no header leave no single id to choose.
        assertThatThrownBy(() -> e2ee.decrypt(request, new byte[] {2})).isInstanceOf(EndToEndEncryptionException.class);
    }
}

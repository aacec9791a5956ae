/*
 * Tests CryptoUtil's hex-encoded encryption and its hex conversions. Encryption output must be
 * upper-case hex that decrypt turns back into the Korean input under DEFAULT_CHARSET_NAME. Bytes
 * must convert to hex and back without loss, and odd-length hex must be refused.
 */
package kr.ixdavex.gateway.util;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatIllegalArgumentException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.jupiter.api.Test;

class CryptoUtilTest {

    @Test
    void encryptGivesUpperCaseHexThatDecryptReverses() throws Exception {
        // A 16-byte key gives AES-128, and the plain "AES" name uses the provider's default mode
        // and padding.
        SecretKeySpec key = new SecretKeySpec("0123456789abcdef".getBytes(), "AES");
        Cipher encryptor = Cipher.getInstance("AES");
        encryptor.init(Cipher.ENCRYPT_MODE, key);
        Cipher decryptor = Cipher.getInstance("AES");
        decryptor.init(Cipher.DECRYPT_MODE, key);

        // Multi-byte Korean text makes any charset mismatch on the way back visible.
        String hex = CryptoUtil.encrypt("게이트웨이", encryptor);

        assertThat(hex).matches("[0-9A-F]+");
        assertThat(CryptoUtil.decrypt(hex, decryptor, CryptoUtil.DEFAULT_CHARSET_NAME)).isEqualTo("게이트웨이");
    }

    @Test
    void hexConversionKeepsEveryByte() {
        // 0xFF must print as FF and parse back to the same byte, which AssertJ matches against the
        // int 0xFF.
        assertThat(CryptoUtil.toHexString(new byte[] {0x0A, (byte) 0xFF})).isEqualTo("0AFF");
        assertThat(CryptoUtil.toByteArray("0AFF")).containsExactly(0x0A, 0xFF);
    }

    @Test
    void oddLengthHexIsRejected() {
        // Three hex digits cannot form whole bytes.
        assertThatIllegalArgumentException().isThrownBy(() -> CryptoUtil.toByteArray("ABC"));
    }
}

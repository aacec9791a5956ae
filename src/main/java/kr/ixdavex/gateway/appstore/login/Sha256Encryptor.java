/*
 * Hashes text with SHA-256 and returns 64 lowercase hex characters. The one-argument form passes
 * an empty salt, which feeds no bytes to the digest before the text.
 */
package kr.ixdavex.gateway.appstore.login;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;

/**
 * SHA-256 해시 (소문자 hex)
 */
public final class Sha256Encryptor {

    private Sha256Encryptor() {
    }

    public static String getEncrypt(String text) throws NoSuchAlgorithmException {
        return getEncrypt(text, new byte[0]);
    }

    /**
     * salt 를 먼저 digest 한 뒤 text 를 digest 한다.
     */
    public static String getEncrypt(String text, byte[] salt) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.update(salt);
        // The text is encoded as UTF-8, so a given string hashes the same whatever the platform
        // charset is. A null text throws here.
        return HexFormat.of().formatHex(digest.digest(text.getBytes(StandardCharsets.UTF_8)));
    }
}

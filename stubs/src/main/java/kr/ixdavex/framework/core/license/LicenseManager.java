/*
 * Stand-in for the maker's licence manager, which cannot be had. It always refuses: no
 * application is licensed, so nothing validates and there is no key to encrypt or decrypt with.
 */
package kr.ixdavex.framework.core.license;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Set;

public class LicenseManager {

    /**
     * Always false: the stand-in licenses no application.
     */
    public boolean validate(String appId, String rsp) {
        return false;
    }

    /**
     * Always null: without a licence there is no key.
     */
    public byte[] encrypt(String appId, String plainText, Charset charset) {
        return null;
    }

    /**
     * Always null: without a licence there is no key.
     */
    public byte[] decrypt(String appId, byte[] cipherText) {
        return null;
    }

    public Set<String> getApplicationIdentifiers() {
        return Collections.emptySet();
    }
}

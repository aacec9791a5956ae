/*
 * Stand-in for the maker's hex helper, which cannot be had: hex text to bytes.
 */
package kr.ixdavex.framework.util;

import java.util.HexFormat;

public final class HexadecimalUtils {

    private HexadecimalUtils() {
    }

    /**
     * Two hex digits a byte; an odd length or a non-hex digit throws IllegalArgumentException.
     */
    public static byte[] toByteArray(String hex) {
        return HexFormat.of().parseHex(hex);
    }
}

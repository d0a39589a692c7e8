/*
 * Formats bytes as lowercase hex, two digits per byte; null gives an empty string.
 */
package com.solraria.kaas.core.security.core;

public final class HexUtil {

    public static String toHex(byte[] bytes) {
        int length =  bytes != null ?(bytes.length << 1) + 2 : 16;
        StringBuilder result = new StringBuilder(length);
        if (bytes != null) {
            for (int i = 0; i < bytes.length; i++) {
                // Adding 0x100 forces three hex digits so substring(1) keeps a zero-padded pair:
                // 0x0A gives 266, then "10a", then "0a".
                result.append(Integer.toString((bytes[i] & 0xff) + 0x100, 16).substring(1));
            }
        }
        return result.toString();
    }
}

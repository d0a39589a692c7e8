/*
 * Static helpers that convert between ints and big-endian byte arrays of 1, 2 or 4 bytes, plus a
 * null check that throws IllegalArgumentException.
 */
package com.solraria.kaas.core.security;

public class ByteUtils {

    /**
     * Writes the low numOfByte bytes of value, most significant first, and drops any higher bits,
     * so 0x12345 with 2 bytes gives {0x23, 0x45}.
     */
    public static byte[] intToBytes(int value, int numOfByte) {
        byte[] result;
        switch (numOfByte) {
            case 1:
                result = new byte[]{(byte) value};
                break;
            case 2:
                result = new byte[]{(byte) (value >> 8), (byte) value};
                break;
            case 4:
                result = new byte[]{
                        (byte) (value >>> 24),
                        (byte) (value >> 16),
                        (byte) (value >> 8),
                        (byte) value
                };
                break;
            default:
                // Any other length, including 0 or 3, is rejected rather than padded.
                throw new IndexOutOfBoundsException("Can only be 1, 2 or 4");
        }
        return result;
    }

    // Big-endian; arrays of other lengths yield their first (signed) byte
    public static int bytesToInt(byte[] bytes) {
        int result;
        if (bytes.length == 4) {
            // The top byte needs no mask because shifting it left by 24 already pushes its
            // sign-extended bits out of the int.
            return bytes[0] << 24
                    | (bytes[1] & 0xFF) << 16
                    | (bytes[2] & 0xFF) << 8
                    | (bytes[3] & 0xFF);
        } else if (bytes.length == 2) {
            return (bytes[0] & 0xFF) << 8
                    | (bytes[1] & 0xFF);
        } else {
            // An empty array throws ArrayIndexOutOfBoundsException here.
            result = bytes[0];
        }

        return result;
    }

    public static boolean isNull(Object reference) {
        return (reference == null);
    }

    public static <T> T checkNotNull(T reference, String errorMessage) {
        if (ByteUtils.isNull(reference)) {
            throw new IllegalArgumentException(errorMessage);
        }
        return reference;
    }
}

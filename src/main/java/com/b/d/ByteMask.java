package com.b.d;

public final class ByteMask {

	/**
	 * XORs each byte whose bit is set in the mask with the given value.
	 */
	public static void xorWithMask(byte[] bytes, byte rnd1, long rnd2) {
		for (int i = 0; i < bytes.length; i++) {
			if (((1L << i) & rnd2) != 0) {
				bytes[i] ^= rnd1;
			}
		}
	}
}

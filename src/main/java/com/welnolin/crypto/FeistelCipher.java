/*
 * Runs numRounds Feistel-style rounds over k0 and k1 with per-round keys and four tables, then
 * whitens with the last two keys and writes the swapped pair to out. When isDecrypting is false,
 * keys is reversed for the run and restored afterwards.
 */
package com.welnolin.crypto;

public final class FeistelCipher {
	public static void feistelDecrypt(int k0, int k1, boolean isDecrypting, final int numRounds, final int[] keys, final int[][] tables, final int[] out) {
		if (!isDecrypting) {
			reverseInPlace(keys);
		}
		for (int i = 0; i < numRounds; ++i) {
			final int y = keys[i] ^ k0;
			// Since + binds tighter than ^, the update is k1 ^ ((t2 ^ (t0 + t1)) + t3); y >>> 24
			// needs no mask.
			k0 = k1 ^ (tables[2][y >>> 8 & 0xFF] ^ tables[0][y >>> 24] + tables[1][y >>> 16 & 0xFF]) + tables[3][y & 0xFF];
			k1 = y;
		}
		final int temp2 = k0 ^ keys[keys.length - 2];
		final int temp3 = k1 ^ keys[keys.length - 1];
		if (!isDecrypting) {
			reverseInPlace(keys);
		}
		out[0] = temp3;
		out[1] = temp2;
	}

	private static void reverseInPlace(final int[] ints) {
		for (int i = 0; i < ints.length / 2; ++i) {
			final int y = ints[i];
			ints[i] = ints[ints.length - i - 1];
			ints[ints.length - i - 1] = y;
		}
	}
}

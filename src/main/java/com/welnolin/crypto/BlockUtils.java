/*
 * substitute mixes the four bytes of an int through SBoxTables.defaults as ((b0 + b1) ^ b2) + b3.
 * reverseInPlace reverses an int array, leaving the middle element of an odd length in place.
 */
package com.welnolin.crypto;

public final class BlockUtils {
	public static int substitute(final int input) {
		return ((SBoxTables.defaults.boxes[0][input >>> 24 & 0xFF] + SBoxTables.defaults.boxes[1][input >>> 16 & 0xFF] ^ SBoxTables.defaults.boxes[2][input >>> 8 & 0xFF]) + SBoxTables.defaults.boxes[3][input & 0xFF]);
	}

	public static void reverseInPlace(final int[] ints) {
		for (int i = 0; i < ints.length / 2; ++i) {
			final int y = ints[i];
			ints[i] = ints[ints.length - i - 1];
			ints[ints.length - i - 1] = y;
		}
	}

	public int encodedCommand;
	public int ecuCommand;
	public int sharedDeviceId;
}

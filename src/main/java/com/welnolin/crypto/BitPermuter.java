/*
 * Reorders chars: those whose mask bit equals initVal fill slots 0 to 3 in order, the rest fill
 * from slot 4, and any overflow goes to the front.
 */
package com.welnolin.crypto;

final public class BitPermuter {
	public static char[] permute(final long mask, final char[] data, final int initVal) {
		final char[] out = new char[data.length];
		int front = 0;
		int rear = 4;
		for (int i = 0; i < data.length; ++i) {
			if ((mask >>> i & 0x1L) == initVal && front < 4) {
				out[front] = data[i];
			} else if (rear < out.length) {
				out[rear++] = data[i];
				continue;
			} else {
				out[front] = data[i];
			}
			++front;
		}
		return out;
	}

	public int index;
	public int count;
}

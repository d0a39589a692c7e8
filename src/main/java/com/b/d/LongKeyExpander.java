/*
 * Expands two ints into four longs: the first entry joins them as high and low halves, and each
 * later entry mixes the entry before it.
 */
package com.b.d;

public final class LongKeyExpander {
		
	private static final long MUL = 1812433253L;
	
	static long[] expandKey(int high, int low) {
		final long[] expanded = new long[4];
		expanded[0] = (((long)high & 0xFFFFFFFFL) << 32)
		| ((long)low & 0xFFFFFFFFL);
		for (int i = 1; i < expanded.length; ++i) {
			final long prev = expanded[i-1];
			expanded[i] = MUL * (prev ^ (prev >> 30)) + i;
		}
		return expanded;
	}
}

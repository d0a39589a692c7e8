/*
 * A mutable pair of ints, lo and hi, held in public fields.
 */
package com.welnolin.crypto;

public final class IntPair {
	public int lo;
	public int hi;
}

/*
 * A mutable pair of a char marker and an int count, with no behaviour.
 */
package com.welnolin.crypto;

public final class CharTokenPair {
	public char marker;
	public int count;
}

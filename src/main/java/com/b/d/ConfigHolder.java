/*
 * Holds one mutable int in a public field and has no behaviour.
 */
package com.b.d;

public final class ConfigHolder {
	public int value;
}

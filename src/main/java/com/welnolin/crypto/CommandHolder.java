/*
 * Holds one public mutable int, encodedCommand, and has no behaviour.
 */
package com.welnolin.crypto;

public final class CommandHolder {
	public int encodedCommand;
}

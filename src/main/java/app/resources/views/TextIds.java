/*
 * Holds two fixed int constants that other code reads by name.
 */
package app.resources.views;

public final class TextIds {
    public static final int firstId = 0x7f0600a0;
    public static final int secondId = 0x7f06039c;
}

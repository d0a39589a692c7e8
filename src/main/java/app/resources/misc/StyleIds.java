/*
 * Holds a single fixed int constant that other code reads by name.
 */
package app.resources.misc;

public final class StyleIds {
    public static final int firstId = 0x7f1503ca;
}

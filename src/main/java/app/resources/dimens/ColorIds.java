/*
 * Holds three fixed int constants that other code reads by name.
 */
package app.resources.dimens;

public final class ColorIds {
    public static final int firstId = 0x7f0d00c8;
    public static final int secondId = 0x7f0d00cb;
    public static final int thirdId = 0x7f0d013a;
}

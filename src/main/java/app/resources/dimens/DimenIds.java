/*
 * Holds two fixed int constants that other code reads by name.
 */
package app.resources.dimens;

public final class DimenIds {
    public static final int firstId = 0x7f0600ce;
    public static final int secondId = 0x7f0600d0;
}

/*
 * Two fixed int constants, kept here for callers to reference by name.
 */
package app.resources.misc;

public final class LayoutIds {
    public static final int firstId = 0x7f0d0061;
    public static final int secondId = 0x7f0d0062;
}

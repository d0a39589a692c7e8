/*
 * Holds two fixed int constants that callers read by name.
 */
package app.resources.misc;

public final class ImageIds {
    public static final int firstId = 0x7f080173;
    public static final int secondId = 0x7f080203;
}

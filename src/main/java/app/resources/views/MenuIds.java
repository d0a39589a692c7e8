/*
 * Two fixed int constants, grouped so callers refer to them by name.
 */
package app.resources.views;

public final class MenuIds {
    public static final int firstId = 0x7f080191;
    public static final int secondId = 0x7f080221;
}

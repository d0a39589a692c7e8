/*
 * Two fixed int constants, grouped so callers refer to them by name.
 */
package app.resources.dimens;

public final class SpacingIds {
    public static final int firstId = 0x7f070390;
    public static final int secondId = 0x7f070391;
}

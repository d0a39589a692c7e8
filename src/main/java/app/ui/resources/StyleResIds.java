/*
 * Compile-time int constants for three style resource ids named as primary, secondary and accent
 * themes.
 */
package app.ui.resources;

public final class StyleResIds {

    public static final int THEME_PRIMARY = 2132019805;

    public static final int THEME_SECONDARY = 2132019806;

    public static final int THEME_ACCENT = 2132019813;

}

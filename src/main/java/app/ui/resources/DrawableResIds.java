/*
 * Compile-time int constants for three drawable resource ids: small, large and badge icons.
 */
package app.ui.resources;

public final class DrawableResIds {

    public static final int ICON_SMALL = 2131231016;

    public static final int ICON_LARGE = 2131231091;

    public static final int ICON_BADGE = 2131231235;

}

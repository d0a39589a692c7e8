/*
 * Holds one drawable resource id as a compile-time int constant.
 */
package app.res.ids;

public final class DrawableIds {

    public static final int ICON = 2131231404;


}

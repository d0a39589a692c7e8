/*
 * Compile-time int constants for title, message and button label string resource ids.
 */
package app.res.ids;

public final class StringIds {

    public static final int TITLE = 2132017264;

    public static final int MESSAGE = 2132017265;

    public static final int BUTTON_LABEL = 2132018382;
}

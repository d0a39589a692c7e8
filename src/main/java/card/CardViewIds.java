/*
 * Static holders for the info card layout's view ids, so callers can refer to them through this
 * class.
 */
package card;

/**
 * The view ids of the info card layout.
 */
public final class CardViewIds {
    public static final int titleText = R.id.title_text;
    public static final int subtitleText = R.id.subtitle_text;
    public static final int actionButton = R.id.action_button;
    public static final int leftIcon = R.id.left_icon;
    public static final int rightIcon = R.id.right_icon;
    public static final int contentLayout = R.id.content_layout;
    public static final int footerText = R.id.footer_text;
    public static final int footerSubtitle = R.id.footer_subtitle;

    /**
     * Private constructor: the class only carries constants and is never instantiated.
     */
    private CardViewIds() {
    }
}

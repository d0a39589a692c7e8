/*
 * Collects the view ids of the passes screen and its pass rows as static int constants for the
 * bindings to look up.
 */
package app.resources.dimens;

import app.resources.R;

/**
 * The views that the app.databinding bindings look up.
 */
public final class BindingViewIds {
    /**
     * Ids prefixed passes_ belong to the screen layout: the app bar, toolbar, titles, list and
     * action button.
     */
    public static final int appBarId = R.id.passes_app_bar;
    public static final int dividerViewId = R.id.passes_divider_view;
    public static final int collapsingToolbarId = R.id.passes_collapsing_toolbar;
    public static final int actionButtonId = R.id.passes_action_button;
    public static final int titleTextId = R.id.passes_title_text;
    public static final int recyclerViewId = R.id.passes_recycler_view;
    public static final int toolbarId = R.id.passes_toolbar;
    public static final int firstTextId = R.id.passes_first_text;
    public static final int secondTextId = R.id.passes_second_text;
    /**
     * Ids prefixed pass_ belong to a single pass entry, from its container down to its badge and
     * status.
     */
    public static final int containerId = R.id.pass_container;
    public static final int headerId = R.id.pass_header;
    public static final int dividerId = R.id.pass_divider;
    public static final int groupId = R.id.pass_group;
    public static final int imageId = R.id.pass_image;
    public static final int captionId = R.id.pass_caption;
    public static final int detailId = R.id.pass_detail;
    public static final int footerId = R.id.pass_footer;
    public static final int badgeId = R.id.pass_badge;
    public static final int subtitleId = R.id.pass_subtitle;
    public static final int statusId = R.id.pass_status;

    /**
     * Private, so the constant holder cannot be instantiated.
     */
    private BindingViewIds() {
    }
}

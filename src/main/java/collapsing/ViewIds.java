/*
 * Static holders for the view ids that the collapsing-toolbar bindings look up, so callers can
 * refer to them through this class.
 */
package collapsing;

import resources.R;

/**
 * The views that the collapsing-toolbar bindings look up.
 */
public final class ViewIds {
    public static final int appBar = R.id.app_bar;
    public static final int contentView = R.id.content_view;
    public static final int collapsingToolbar = R.id.collapsing_toolbar;
    public static final int actionButton = R.id.action_button;
    public static final int recyclerView = R.id.recycler_view;
    public static final int toolbar = R.id.toolbar;

    /**
     * Private constructor: the class only carries constants.
     */
    private ViewIds() {
    }
}

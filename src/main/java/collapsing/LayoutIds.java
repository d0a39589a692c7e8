package collapsing;

import resources.R;

/**
 * The layouts that the collapsing-toolbar bindings inflate.
 */
public final class LayoutIds {
    public static final int toolbarRecycler = R.layout.fragment_multi_passes;

    private LayoutIds() {
    }
}

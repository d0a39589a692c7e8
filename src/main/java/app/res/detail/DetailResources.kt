package app.res.detail

import resources.R

/** The layout of the user card's detail (`DetailBinding`). */
object DetailLayouts {
    @JvmField
    val detail = R.layout.fragment_card_detail
}

/** The views of [DetailLayouts.detail] that `DetailBinding` looks up. */
object DetailIds {
    @JvmField
    val appBarLayout = R.id.app_bar_layout
    @JvmField
    val collapsingToolbarLayout = R.id.collapsing_toolbar_layout
    @JvmField
    val coordinatorLayout = R.id.coordinator_layout
    @JvmField
    val toolbar = R.id.toolbar
    @JvmField
    val button = R.id.button
    @JvmField
    val primaryText = R.id.primary_text
    @JvmField
    val secondaryText = R.id.secondary_text
    @JvmField
    val tertiaryText = R.id.tertiary_text
}

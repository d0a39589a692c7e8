package app.inappreview.layout

import app.R

/**
 * The in-app review fragment shows nothing of its own: the store's review flow is its only view.
 */
object InAppReviewLayout {
    val RESOURCE: Int = R.layout.in_app_review
}

/*
 * An analytics event, also a tagged screen, that reports its screen and view names as parameters.
 */
package app.analytics

import analytics.AnalyticsEvent
import app.screen.TaggedScreen

internal class ScreenViewEvent(
    private val screen: String,
    private val view: String,
) : AnalyticsEvent, TaggedScreen {

    /**
     * The map is rebuilt on every read, and the view value is sent under the key "Button".
     */
    override val params: Map<String, String>
        get() = mapOf("Screen" to screen, "Button" to view)

    companion object
}

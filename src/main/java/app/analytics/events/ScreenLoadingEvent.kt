/*
 * Analytics event for a loading state on a screen, reporting the screen name and the loading text
 * as given.
 */
package app.analytics.events

import app.screen.TaggedScreen
import analytics.AnalyticsEvent

class ScreenLoadingEvent(
    private val screen: String,
    private val loading: String
) : AnalyticsEvent, TaggedScreen {
    override val params: Map<String, String>
        get() = mapOf(
            "Screen" to screen,
            "Loading" to loading,
        )

    companion object
}

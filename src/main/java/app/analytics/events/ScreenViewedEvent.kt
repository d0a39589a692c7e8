/*
 * Analytics event for a viewed screen, carrying only the screen name as its parameter.
 */
package app.analytics.events

import app.screen.TaggedScreen
import analytics.AnalyticsEvent

class ScreenViewedEvent(
    private val screen: String
) : AnalyticsEvent, TaggedScreen {
    override val params: Map<String, String>
        get() = mapOf(
            "Screen" to screen,
        )

    companion object
}

/*
 * Analytics event for a change of screen name, whose only parameter is the screen name passed in.
 */
package app.analytics.events

import app.screen.TaggedScreen
import analytics.AnalyticsEvent

class ScreenNameChangedEvent(
    private val screen: String
) : AnalyticsEvent, TaggedScreen {
    override val params: Map<String, String>
        get() = mapOf(
            "Screen" to screen,
        )

    companion object
}

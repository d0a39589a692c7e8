package analytics.events

import analytics.AnalyticsEvent
import app.screen.TaggedScreen

class ScreenEvent : AnalyticsEvent, TaggedScreen {
    private lateinit var screen: String

    /**
     * screen must be assigned before this runs, since reading an unset lateinit throws.
     */
    override val params: Map<String, String> get() = mapOf(
        "Screen" to screen
    )

    companion object
}

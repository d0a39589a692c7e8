package analytics.events

import analytics.AnalyticsEvent
import app.screen.TaggedScreen

class ScreenEvent(private val screen: String) : AnalyticsEvent, TaggedScreen {

    /**
     * The screen is the one given at construction.
     */
    override val params: Map<String, String> get() = mapOf(
        "Screen" to screen
    )

    companion object
}

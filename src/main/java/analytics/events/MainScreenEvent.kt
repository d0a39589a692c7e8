package analytics.events

import analytics.AnalyticsEvent
import app.screen.TaggedScreen

class MainScreenEvent : AnalyticsEvent, TaggedScreen {

    /**
     * The screen name is fixed here, unlike ScreenEvent, which holds it per instance.
     */
    override fun getParams(): Map<String, String> = mapOf(
        "Screen" to "Main"
    )

    companion object
}

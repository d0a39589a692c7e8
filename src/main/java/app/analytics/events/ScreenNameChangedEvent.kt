package app.analytics.events

import app.screen.TaggedScreen
import analytics.AnalyticsEvent

class ScreenNameChangedEvent : AnalyticsEvent, TaggedScreen {
    private var screen: String? = null

    // The value may be null; the map is exposed under the non-null map type
    @Suppress("UNCHECKED_CAST")
    override val params: Map<String, String>
        get() = mapOf(
            "Screen" to screen,
        ) as Map<String, String>

    companion object
}

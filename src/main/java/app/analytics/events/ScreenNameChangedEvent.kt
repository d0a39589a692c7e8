package app.analytics.events

import app.screen.TaggedScreen
import analytics.AnalyticsEvent

class ScreenNameChangedEvent : AnalyticsEvent, TaggedScreen {
    private var screen: String? = null

    // A null value is dropped before the map is exposed under the non-null map type
    @Suppress("UNCHECKED_CAST")
    override val params: Map<String, String>
        get() = mapOf(
            "Screen" to screen,
        ).filterValues { it != null } as Map<String, String>

    companion object
}

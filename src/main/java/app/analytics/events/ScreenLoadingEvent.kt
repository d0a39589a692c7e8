package app.analytics.events

import app.screen.TaggedScreen
import analytics.AnalyticsEvent

class ScreenLoadingEvent : AnalyticsEvent, TaggedScreen {
    private var screen: String? = null
    private var loading: String? = null

    // Null values are dropped before the map is exposed under the non-null map type
    @Suppress("UNCHECKED_CAST")
    override val params: Map<String, String>
        get() = mapOf(
            "Screen" to screen,
            "Loading" to loading,
        ).filterValues { it != null } as Map<String, String>

    companion object
}

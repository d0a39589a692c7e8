package app.analytics.events

import app.screen.TaggedScreen
import analytics.AnalyticsEvent

class ScreenErrorEvent(
    private val screen: String,
    private val error: ScreenError,
    private val _userProperties: Map<String, String> = emptyMap()
) : AnalyticsEvent, TaggedScreen {
    override val userProperties: Map<String, String>
        get() = _userProperties

    override val params: Map<String, String>
        get() = mapOf(
            "Screen" to screen,
            "Error" to error.name,
        )

    companion object
}

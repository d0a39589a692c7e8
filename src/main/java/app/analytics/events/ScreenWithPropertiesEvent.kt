/*
 * Analytics event that pairs a screen-name parameter with user properties from the caller, which
 * default to an empty map and are returned as given.
 */
package app.analytics.events

import app.screen.TaggedScreen
import analytics.AnalyticsEvent

class ScreenWithPropertiesEvent(
    private val screen: String,
    private val _userProperties: Map<String, String> = emptyMap()
) : AnalyticsEvent, TaggedScreen {
    override val userProperties: Map<String, String>
        get() = _userProperties

    override val params: Map<String, String>
        get() = mapOf(
            "Screen" to screen,
        )

    companion object
}

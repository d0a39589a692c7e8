/*
 * Analytics event for navigating back from a screen: params carries only the screen name, and user
 * properties default to an empty map.
 */
package app.analytics.events

import app.screen.TaggedScreen
import analytics.AnalyticsEvent

data class NavigatedBackEvent(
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

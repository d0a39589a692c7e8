/*
 * Analytics event for a tap on a view, reporting the view under the "Button" key next to the
 * screen name, with user properties empty by default.
 */
package app.analytics.events

import app.screen.TaggedScreen
import analytics.AnalyticsEvent

data class UserTapsOnEvent(
    private val screen: String,
    private val view: String,
    private val _userProperties: Map<String, String> = emptyMap()
) : AnalyticsEvent, TaggedScreen {
    override val userProperties: Map<String, String>
        get() = _userProperties

    override val params: Map<String, String>
        get() = mapOf("Screen" to screen, "Button" to view)

    companion object
}

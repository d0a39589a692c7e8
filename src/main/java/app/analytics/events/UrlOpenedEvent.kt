/*
 * Analytics event for opening a legal link: params holds the screen and the link's display value,
 * not its constant name, and user properties default to empty.
 */
package app.analytics.events

import app.screen.TaggedScreen
import analytics.AnalyticsEvent

class UrlOpenedEvent(
    private val screen: String,
    private val urlOpened: LegalLink,
    private val _userProperties: Map<String, String> = emptyMap()
) : AnalyticsEvent, TaggedScreen {
    override val userProperties: Map<String, String>
        get() = _userProperties

    override val params: Map<String, String>
        get() = mapOf(
            "Screen" to screen,
            "URL Opened" to urlOpened.value,
        )

    companion object
}

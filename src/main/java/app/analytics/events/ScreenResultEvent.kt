/*
 * Analytics event for a screen's outcome: params holds the screen and the name of the ResultStatus
 * constant, such as Success, and user properties are passed through as given, empty by default.
 */
package app.analytics.events

import app.screen.TaggedScreen
import analytics.AnalyticsEvent

class ScreenResultEvent(
    private val screen: String,
    private val result: ResultStatus,
    private val _userProperties: Map<String, String> = emptyMap()
) : AnalyticsEvent, TaggedScreen {
    override val userProperties: Map<String, String>
        get() = _userProperties

    override val params: Map<String, String>
        get() = mapOf(
            "Screen" to screen,
            "Result" to result.name,
        )

    companion object
}

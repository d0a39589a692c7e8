/*
 * Analytics event that pairs a screen name with a success or fail outcome, and sends the enum
 * constant's name as the Result value.
 */
package analytics.events

import analytics.AnalyticsEvent
import app.screen.TaggedScreen

class ScreenResultEvent(
    private val screen: String,
    private val result: ResultType
) : AnalyticsEvent, TaggedScreen {

    override val params: Map<String, String> get() = mapOf(
        "Screen" to screen,
        "Result" to result.name
    )

    enum class ResultType {
        Success, Fail
    }

    companion object
}

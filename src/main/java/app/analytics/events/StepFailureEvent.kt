/*
 * Reports a step's outcome to analytics: the screen passed as action and the failure constant's
 * name are its params, and the user properties given by the caller default to none.
 */
package app.analytics.events

import app.screen.TaggedScreen
import analytics.AnalyticsEvent

class StepFailureEvent(
    private val action: String,
    private val failure: StepFailure,
    private val _userProperties: Map<String, String> = emptyMap()
) : AnalyticsEvent, TaggedScreen {
    override val userProperties: Map<String, String>
        get() = _userProperties

    override val params: Map<String, String>
        get() = mapOf(
            "Screen" to action,
            "Failure" to failure.name,
        )

    companion object
}

package app.analytics.events

import app.screen.TaggedScreen
import analytics.AnalyticsEvent

class StepResultEvent(
    private val step: String,
    private val result: ResultStatus,
    private val _userProperties: Map<String, String> = emptyMap()
) : AnalyticsEvent, TaggedScreen {
    override val userProperties: Map<String, String>
        get() = _userProperties

    override val params: Map<String, String>
        get() = mapOf(
            "Screen" to step,
            "Result" to result.name,
        )

    companion object
}

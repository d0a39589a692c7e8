package analytics.events

import analytics.AnalyticsEvent
import app.screen.TaggedScreen

class ScreenResultEvent : AnalyticsEvent, TaggedScreen {
    private lateinit var screen: String
    private lateinit var result: ResultType

    /**
     * Result is sent as the enum constant name, so renaming a constant changes the reported value.
     */
    override val params: Map<String, String> get() = mapOf(
        "Screen" to screen,
        "Result" to result.name
    )

    enum class ResultType {
        Success, Fail
    }

    companion object
}

package app.tracking.params

import analytics.AnalyticsEvent
import app.screen.TaggedScreen

/**
 * Analytics parameters: the screen, the button (view) on it and an optional project code.
 */
internal class ScreenTrackingParams(
    private val screen: String,
    private val view: String,
    private val projectCode: String = "",
) : AnalyticsEvent, TaggedScreen {

    /**
     * All three keys are always present; projectCode is sent as an empty string when none is
     * given.
     */
    override val params: Map<String, String>
        get() = mapOf(
            "Screen" to screen,
            "Button" to view,
            "projectCode" to projectCode
        )

    companion object
}

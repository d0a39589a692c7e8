/*
 * Analytics event for a viewed box: params holds the screen and box names merged with extraParams,
 * and a key in extraParams that matches one of them wins.
 */
package app.analytics.events

import app.screen.TaggedScreen
import analytics.AnalyticsEvent

class BoxViewedEvent(
    private val screen: String,
    private val box: String,
    private val extraParams: Map<String, String>
) : AnalyticsEvent, TaggedScreen {
    override val params: Map<String, String>
        get() = mapOf(
            "Screen" to screen,
            "Box" to box,
        ) + extraParams

    companion object
}

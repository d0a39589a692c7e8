/*
 * Analytics event whose params, rebuilt on each read, hold one fixed screen entry.
 */
package analytics.events

import analytics.AnalyticsEvent
import app.screen.TaggedScreen

class MainScreenEvent : AnalyticsEvent, TaggedScreen {

    override val params: Map<String, String> get() = mapOf(
        "Screen" to "Main"
    )

    companion object
}

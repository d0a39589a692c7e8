/*
 * Wraps a screen name as an analytics event whose params map holds it under the single key
 * "Screen".
 */
package navigation.screen

import app.screen.TaggedScreen
import analytics.AnalyticsEvent

class ScreenRoute(private val screen:String) : AnalyticsEvent, TaggedScreen {
    override val params: Map<String, String> get() {
        return mapOf(
            "Screen" to screen
        )
    }

    companion object
}

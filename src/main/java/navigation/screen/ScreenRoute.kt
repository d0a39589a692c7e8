package navigation.screen

import app.screen.TaggedScreen
import analytics.AnalyticsEvent

/**
 * The screen name is reported under the single "Screen" parameter.
 */
class ScreenRoute(private val screen:String) : AnalyticsEvent, TaggedScreen {
    override fun getParams(): Map<String, String> {
        return mapOf(
            "Screen" to screen
        )
    }

    companion object
}

/*
 * Screen-tagged analytics event whose params hold only the screen name and vehicle ID.
 */
package app.analytics2

import analytics.AnalyticsEvent
import app.screen.TaggedScreen

class ScreenVehicleEvent(private var screen: String, private var vehicleId: String) : AnalyticsEvent,
    TaggedScreen {

    override val params: Map<String, String>
        get() {
        return mapOf(
            "Screen" to screen,
            "Vehicle ID" to vehicleId,
        )
    }

    companion object
}

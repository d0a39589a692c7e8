/*
 * Screen-tagged analytics event reporting screen and vehicle ID, with the same keys as
 * ScreenVehicleEvent.
 */
package app.analytics2

import analytics.AnalyticsEvent
import app.screen.TaggedScreen

class VehicleScreenEvent(
    private var screen: String,
    private var vehicleId: String,
) : AnalyticsEvent, TaggedScreen {

    override val params: Map<String, String>
        get() =
        mapOf(
            "Screen" to screen,
            "Vehicle ID" to vehicleId,
        )

    companion object
}

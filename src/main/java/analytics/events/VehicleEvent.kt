/*
 * Analytics event that reports a vehicle's ID, position and ETA for a screen, with every value
 * turned into a string.
 */
package analytics.events

import analytics.AnalyticsEvent
import app.screen.TaggedScreen

class VehicleEvent(
    private val screen: String,
    private val beldeLinId: String,
    private val eta: Long = -1,
    private val latitude: Double,
    private val longitude: Double
) : AnalyticsEvent, TaggedScreen {
    /**
     * Position becomes "latitude,longitude", for example "52.5,13.4", and an ETA that was not
     * given is sent as "-1".
     */
    override val params: Map<String, String> get() = mapOf(
        "Screen" to screen,
        "Vehicle ID" to beldeLinId,
        "Vehicle position" to "$latitude,$longitude",
        "ETA" to eta.toString()
    )

    companion object
}

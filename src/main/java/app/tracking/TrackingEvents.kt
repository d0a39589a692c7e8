package app.tracking

import analytics.AnalyticsEvent

/** An event of a screen about one item, by its id. */
class TrackingEvent(private val screen: String, private val id: String) : AnalyticsEvent {
    override val params: Map<String, String>
        get() = mapOf("Screen" to screen, "Id" to id)
}

/** An event of a screen about one item, by its id, with the item's place. */
class TrackingEventWithLocation(
    private val screen: String,
    private val id: String,
    private val latitude: Double,
    private val longitude: Double,
) : AnalyticsEvent {
    override val params: Map<String, String>
        get() = mapOf("Screen" to screen, "Id" to id, "Latitude" to latitude.toString(), "Longitude" to longitude.toString())
}

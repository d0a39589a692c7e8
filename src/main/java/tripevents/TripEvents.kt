package tripevents

import analytics.AnalyticsEvent
import app.screen.TaggedScreen

/** The pause tap on a trip sheet, sent from the screen the trip is on ("Intrip"). */
data class IntripEvent(private val screen: String, private val vehicleId: String) : AnalyticsEvent, TaggedScreen {
    override val params: Map<String, String>
        get() = mapOf("Screen" to screen, "Button" to "Pause Trip", "Vehicle" to vehicleId)
}

/** The resume tap on a paused trip's sheet ("Paused"). */
data class PausedEvent(private val screen: String, private val vehicleId: String) : AnalyticsEvent, TaggedScreen {
    override val params: Map<String, String>
        get() = mapOf("Screen" to screen, "Button" to "Resume Trip", "Vehicle" to vehicleId)
}

/** The finish tap on a trip sheet. */
data class FinishTripEvent(private val screen: String, private val vehicleId: String) : AnalyticsEvent, TaggedScreen {
    override val params: Map<String, String>
        get() = mapOf("Screen" to screen, "Button" to "Finish Trip", "Vehicle" to vehicleId)
}

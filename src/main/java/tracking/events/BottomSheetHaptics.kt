package tracking.events

import analytics.AnalyticsEvent

/**
 * Tracked when a damage report is sent from the vehicle report screen.
 */
class BottomSheetHaptics(
    private val vehicleId: String,
    private val bookingId: String?,
    private val canSend: Boolean,
) : AnalyticsEvent {
    override val params: Map<String, String>
        get() = mapOf(
            "Screen" to "Vehicle Report",
            "Vehicle ID" to vehicleId,
            "Booking ID" to (bookingId ?: ""),
            "Can send" to canSend.toString(),
        )
}

/*
 * Holds one booking with its stops and itinerary, computes display fields once at construction,
 * and rates pick-up punctuality against a five-minute window.
 */
package app.booking.model3

import java.util.Date

data class Booking(
    val referenceId: String,
    val licensePlate: String,
    val totalPassengers: Int,
    val adaptedSpaces: Int,
    val reservationStart: Date,
    val origin: StopStation,
    val destination: StopStation,
    val itineraryActions: List<ItineraryAction>
) {
    enum class TimingStatus {
        EARLY,
        DELAYED,
        IN_TIME
    }

    /**
     * Keeps the last four characters; a shorter reference is kept whole.
     */
    val shortReference: String = referenceId.takeLast(4)
    val originName: String = origin.name
    val originAddress: String = origin.address
    val destinationName: String = destination.name
    val destinationAddress: String = destination.address

    val pickUpAction: ItineraryAction? =
        itineraryActions.find { it.type == ItineraryAction.ActionType.PICK_UP }

    val nonAdaptedPassengers: Int = totalPassengers - adaptedSpaces

    fun getTimingStatus(): TimingStatus {
        // Five minutes, in milliseconds
        val tolerance = 5 * 60 * 1000
        // With no pick-up action, both times fall back to zero, so the status is IN_TIME.
        val expected = pickUpAction?.expectedTimeOfArrivalMillis ?: 0L
        val target = pickUpAction?.targetTimeMillis ?: 0L
        val diff = expected - target
        return when {
            // Example: arriving six minutes late gives 360000 > 300000, so DELAYED; exactly five
            // minutes is IN_TIME.
            diff > tolerance -> TimingStatus.DELAYED
            diff < -tolerance -> TimingStatus.EARLY
            else -> TimingStatus.IN_TIME
        }
    }
    companion object {

    }
}

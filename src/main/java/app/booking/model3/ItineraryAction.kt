/*
 * One itinerary step with its target and estimated times, also stored as epoch milliseconds at
 * construction.
 */
package app.booking.model3

import java.util.Date

data class ItineraryAction(
    val targetTime: Date,
    val expectedTimeOfArrival: Date,
    val type: ActionType

) {
    enum class ActionType { PICK_UP, DROP_OFF, UNKNOWN }
    val targetTimeMillis: Long? = targetTime?.time
    val expectedTimeOfArrivalMillis: Long? = expectedTimeOfArrival?.time
}

/*
 * Pairs an itinerary step's type with its target and expected times, and exposes both times as
 * epoch milliseconds.
 */
package app.booking19

import java.util.Date

data class ItineraryAction(
    val targetTime: Date,
    val expectedTimeOfArrival: Date,
    val type: ActionType
) {
    val targetTimeMillis: Long? = targetTime?.time
    val expectedTimeOfArrivalMillis: Long? = expectedTimeOfArrival?.time

    enum class ActionType {
        PICK_UP,
        DROP_OFF,
        UNKNOWN
    }
}

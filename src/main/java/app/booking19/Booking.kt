/*
 * Holds one booking's vehicle, passenger counts, start time, stops and itinerary actions, and
 * derives flat display values from them once, at construction.
 */
package app.booking19

import auth.legacy.StringUtils2
import java.util.Date

data class Booking(
    val referenceId: String,
    val licensePlate: String,
    val totalPassengers: Int,
    val reservationStart: Date,
    val adaptedSpaces: Int,
    val origin: StopStation,
    val destination: StopStation,
    val itineraryActions: List<ItineraryAction>
) {
    // Short form of the reference id, built from 4 of its characters
    val referenceCode: String = StringUtils2.shorten(referenceId, 4)
    val originName: String = origin.name
    val originAddress: String = origin.address
    val destinationName: String = destination.name
    val destinationAddress: String = destination.address
    /**
     * First PICK_UP action in list order, or null if there is none.
     */
    val pickUpAction = itineraryActions.find { it.type == ItineraryAction.ActionType.PICK_UP }
    /**
     * For example, 5 total with 2 adapted gives 3.
     */
    val nonAdaptedPassengers: Int = totalPassengers - adaptedSpaces
}

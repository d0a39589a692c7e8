/*
 * Extension functions turn booking API models into the app's model3 booking types. toBooking
 * builds a Booking and hands origin, destination and each itinerary action to the converters
 * below, which map the action type enum one to one. Missing optional fields are replaced with
 * defaults instead of failing.
 */
package app.booking.mapper2

import app.booking.model3.Booking
import app.booking.model3.ItineraryAction
import app.booking.model3.StopStation
import seat.code.emobility.api.booking.model.BookingApiModel
import seat.code.emobility.api.booking.model.getDestinationStopStation
import seat.code.emobility.api.booking.model.getItineraryActions
import seat.code.emobility.api.booking.model.getOriginStopStation
import seat.code.emobility.api.booking.model.getVehicleLicensePlate
import seat.code.galnotec.api.itineraryaction.model.ItineraryActionApiModel
import seat.code.galnotec.api.station.model.StopStationApiModel
import java.util.Date

/**
 * An absent plate becomes an empty string, absent counts become 0, an absent reservation start
 * becomes the time this mapping runs, and a null action list becomes an empty list. Origin and
 * destination get no fallback; toStation runs on whatever the getters return.
 */
fun BookingApiModel.toBooking() = Booking(
    referenceId = this.referenceId,
    licensePlate = this.getVehicleLicensePlate() ?: "",
    totalPassengers = this.totalPassengers ?: 0,
    adaptedSpaces = this.adaptedSpaces ?: 0,
    reservationStart = this.reservationStart ?: Date(),
    origin = this.getOriginStopStation().toStation(),
    destination = this.getDestinationStopStation().toStation(),
    itineraryActions = this.getItineraryActions()?.map { it.toItineraryAction() } ?: listOf()
)

fun ItineraryActionApiModel.toItineraryAction() = ItineraryAction(
    targetTime = this.targetTime,
    expectedTimeOfArrival = this.expectedTimeOfArrival,
    type = this.type.toActionType()
)

fun StopStationApiModel.toStation() = StopStation(
    name = this.name,
    address = this.address
)

/**
 * Each API type maps to the model3 action type of the same name. The when has no else branch, so
 * as an expression it must cover every constant of the API enum.
 */
fun ItineraryActionApiModel.Type.toActionType() = when (this) {
    ItineraryActionApiModel.Type.PICK_UP -> app.booking.model3.ItineraryAction.ActionType.PICK_UP
    ItineraryActionApiModel.Type.DROP_OFF -> app.booking.model3.ItineraryAction.ActionType.DROP_OFF
    ItineraryActionApiModel.Type.UNKNOWN -> app.booking.model3.ItineraryAction.ActionType.UNKNOWN
}

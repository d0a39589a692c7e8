/*
 * Converts booking API models into the app's Booking domain objects, along with their nested stop
 * stations and itinerary actions. toBooking drives the conversion. It replaces a missing plate,
 * passenger count, start time or adapted-space count with an empty or zero default, then hands
 * origin, destination and each itinerary action to the smaller mappers below.
 */
package app.booking.mapping2

import app.booking19.Booking
import app.booking19.ItineraryAction
import app.booking19.StopStation
import seat.code.emobility.api.booking.model.BookingApiModel
import seat.code.galnotec.api.booking.model.adaptedSpaces
import seat.code.galnotec.api.booking.model.destinationStopStation
import seat.code.galnotec.api.booking.model.itineraryActions
import seat.code.galnotec.api.booking.model.originStopStation
import seat.code.galnotec.api.booking.model.reservationStart
import seat.code.galnotec.api.booking.model.totalPassengers
import seat.code.galnotec.api.booking.model.vehicleLicensePlate
import seat.code.galnotec.api.itineraryaction.model.ItineraryActionApiModel
import seat.code.galnotec.api.station.model.StopStationApiModel
import java.util.Date

fun BookingApiModel.toBooking() = Booking(
    referenceId = referenceId,
    licensePlate = vehicleLicensePlate ?: "",
    totalPassengers = totalPassengers ?: 0,
    reservationStart = reservationStart ?: Date(),
    adaptedSpaces = adaptedSpaces ?: 0,
    origin = originStopStation.toStopStation(),
    destination = destinationStopStation.toStopStation(),
    itineraryActions = itineraryActions?.map {
        it.toItineraryAction()
    } ?: listOf()
)

fun ItineraryActionApiModel.Type.toActionType(): ItineraryAction.ActionType {
    // Because the when is the returned value, it must cover every API type, so a new API constant
    // will not compile until it is mapped here.
    return when(this) {
        ItineraryActionApiModel.Type.PICK_UP -> ItineraryAction.ActionType.PICK_UP
        ItineraryActionApiModel.Type.DROP_OFF -> ItineraryAction.ActionType.DROP_OFF
        ItineraryActionApiModel.Type.UNKNOWN -> ItineraryAction.ActionType.UNKNOWN
    }
}

/**
 * Both times are passed through as they are, and only the type needs translating.
 */
fun ItineraryActionApiModel.toItineraryAction() = ItineraryAction(
    targetTime = targetTime,
    expectedTimeOfArrival = expectedTimeOfArrival,
    type = type.toActionType()
)

fun StopStationApiModel.toStopStation() = StopStation(
    name = name,
    address = address
)

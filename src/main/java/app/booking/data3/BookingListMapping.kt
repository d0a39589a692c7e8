/*
 * Maps between the booking domain and the booking API. Query params become the API's request
 * params field by field, and an API booking becomes a Booking whose amount comes from
 * getChargedCashAmount and whose passengers come from totalPassengers.
 */
package app.booking.data3

import booking.model.Booking
import booking.query.BookingParams
import seat.code.emobility.api.booking.model.BookingApiModel
import seat.code.emobility.api.booking.model.getChargedCashAmount
import seat.code.emobility.api.booking.model.mapper.GetBookingsApiParams

/**
 * The values are passed by position, so the order sort, page, pageSize, status must match the
 * GetBookingsApiParams constructor.
 */
internal fun BookingParams.toBookingApiParams() = GetBookingsApiParams(sort, page, pageSize, status)

/** A booking of the history list; its stations and trip points are not mapped here. */
internal fun BookingApiModel.toBooking() = Booking(
    id = id,
    referenceId = referenceId,
    chargedCashAmount = getChargedCashAmount(),
    currency = currency,
    activatedOn = activatedOn,
    finishedOn = finishedOn,
    reservationStart = reservationStart,
    reservationEnd = reservationEnd,
    tripOrigin = null,
    tripDestination = null,
    station = null,
    destinationStation = null,
    intendedUse = null,
    passengers = totalPassengers,
)

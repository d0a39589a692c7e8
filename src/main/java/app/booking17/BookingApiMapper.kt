/*
 * Maps a booking API model to a Booking, using activatedOn's time value or 0 when it is null and
 * copying the reservation window.
 */
package app.booking17

import booking13.Booking
import seat.code.emobility.api.booking.model.BookingApiModel

fun BookingApiModel.toBookingSummary() = Booking(
    bookingActivationTime = activatedOn?.let { it.time } ?: 0,
    reservationStart = reservationStart,
    reservationEnd = reservationEnd
)

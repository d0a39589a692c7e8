/*
 * Contract for fetching a booking with its vehicle and for pausing or resuming it, where each call
 * returns an Either whose left side carries a status.
 */
package app.booking.data5

import arrow.core.Either
import app.booking26.BookingState
import app.booking26.BookingWithBicycle
import app.booking26.PaymentStatus
import app.booking26.ReturnStatus

interface BookingRepository {
	fun getBookingWithVehicle(bookingId: String): Either<BookingState, BookingWithBicycle>
	fun pause(bookingId: String): Either<ReturnStatus, Unit>
	fun resume(bookingId: String): Either<PaymentStatus, Unit>
}

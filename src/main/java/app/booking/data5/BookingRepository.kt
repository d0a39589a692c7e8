package app.booking.data5

import arrow.core.Either as a_2
import app.booking26.BookingState
import app.booking26.BookingWithBicycle
import app.booking26.PaymentStatus
import app.booking26.ReturnStatus

/**
 * In BookingRepositoryImpl, api failures come back on the first type argument.
 */
interface BookingRepository {
	fun getBookingWithVehicle(bookingId: String): a_2<BookingState, BookingWithBicycle>
	fun pause(bookingId: String): a_2<ReturnStatus, Unit>
	fun resume(bookingId: String): a_2<PaymentStatus, Unit>
}

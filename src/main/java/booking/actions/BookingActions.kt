/*
 * Declares the booking operations of fetching a booking with its bicycle, pausing and resuming.
 * Each returns a Result2 typed by a state or status type and a value type.
 */
package booking.actions

import app.booking26.BookingState
import app.booking26.BookingWithBicycle
import app.booking26.PaymentStatus
import app.booking26.ReturnStatus
import result.Result2

interface BookingActions {
    fun fetchBooking(id: String): Result2<BookingState, BookingWithBicycle>
    fun pause(bookingId: String): Result2<ReturnStatus, Unit>
    fun resume(bookingId: String): Result2<PaymentStatus, Unit>
}

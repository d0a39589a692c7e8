/*
 * Declares booking lookup and cancellation, each returning a Result2 typed with either
 * ConnectionState or PollingState.
 */
package booking15

import app.booking.model3.Booking
import app.booking.model3.ConnectionState
import app.booking.model3.PollingState
import result.Result2

interface BookingRepository {
    fun getBooking(bookingId: String): Result2<ConnectionState, Booking>
    fun cancel(bookingId: String): Result2<PollingState, Unit>
}

/*
 * Declares the booking data contract: fetch a booking with its station, or cancel a booking, both
 * by id.
 */
package app.booking.data

import app.booking4.Booking
import app.booking4.BookingState
import app.booking4.PassState
import result.Result2

interface BookingRepository {
    fun getBookingWithStation(bookingId: String): Result2<PassState, Booking>
    fun cancel(bookingId: String): Result2<BookingState, Unit>
}

/*
 * Exposes the current booking as a Result2 of BookingOutcome and Booking.
 */
package app.booking25

import app.booking.model2.Booking
import app.booking.model2.BookingOutcome
import result.Result2

interface BookingRepository {

    val current: Result2<BookingOutcome, Booking>

}

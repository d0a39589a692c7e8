/*
 * Declares how to fetch one booking by its id as a result.
 */
package app.booking16

import result.Result2
import booking13.Booking
import booking13.BookingStatus2

interface BookingRepository {
    fun get(id: String): Result2<BookingStatus2, Booking>
}

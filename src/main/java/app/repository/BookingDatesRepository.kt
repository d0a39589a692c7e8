/*
 * Declares storage for booking dates, with a synchronous read, a setter that returns the stored
 * value, and an observable StateFlow.
 */
package app.repository

import kotlinx.coroutines.flow.StateFlow
import result.Result2
import app.mobility.BookingDates

interface BookingDatesRepository {
    fun setBookingDates(bookingDates: BookingDates): Result2<Nothing, BookingDates>
    fun get(): Result2<Nothing, BookingDates>
    val stateFlow: StateFlow<BookingDates>
}

/*
 * Declares suspending booking access: fetching a booking by id, and updating one with parameters,
 * each returning a two-type result.
 */
package repository

import booking7.Booking
import booking7.BookingOutcome
import booking7.ReservationStep
import booking7.UpdateBookingParams
import result.Result2 as DataResult

interface BookingRepository {
    suspend fun getBooking(bookingId: String): DataResult<BookingOutcome, Booking>

    suspend fun updateBooking(bookingId: String, updateBookingParams: UpdateBookingParams): DataResult<ReservationStep, Unit>
}

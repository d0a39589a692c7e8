/*
 * Contract for loading bookings by query parameters, failing with a BookingState instead.
 */
package app.booking.data3

import booking.model.Booking
import booking.model.BookingState
import booking.query.BookingParams
import result.Result2

interface BookingRepository {
    fun fetchBookings(params: BookingParams): Result2<BookingState, List<Booking>>
}

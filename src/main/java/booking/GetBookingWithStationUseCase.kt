/*
 * Thin use case that passes a booking id to BookingRepository and returns its Result of PassState
 * or Booking unchanged.
 */
package booking

import app.booking.data.BookingRepository
import app.booking4.Booking
import app.booking4.PassState
import result.Result2 as Result

class GetBookingWithStationUseCase(
    private val repository: BookingRepository
) {

    fun getBookingWithStation(
        id: String
    ): Result<PassState, Booking> = repository.getBookingWithStation(id)
}

/*
 * Declares loading one booking by id as a Result2 over BookingState and BookingWithCar.
 */
package booking2

import result.Result2
import app.booking.car.BookingState
import app.booking.car.BookingWithCar

interface BookingRepository {
    fun fetchBooking(bookingId: String): Result2<BookingState, BookingWithCar>
}

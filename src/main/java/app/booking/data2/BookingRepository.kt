/*
 * Declares lookup of a booking with its car, failing with a BookingState.
 */
package app.booking.data2

import app.booking.car.BookingState
import app.booking.car.BookingWithCar
import arrow.core.Either

interface BookingRepository {
    fun fetchBookingWithCar(bookingId: String): Either<BookingState, BookingWithCar>
}

/*
 * Callable wrapper that loads a booking by id from the repository and returns its Result2 of
 * BookingState or BookingWithCar unchanged.
 */
package booking22

import app.booking.car.BookingState
import app.booking.car.BookingWithCar
import result.Result2
import booking2.BookingRepository

class BookingDetailsLoader(private val repository: BookingRepository) {

    operator fun invoke(id: String): Result2<BookingState, BookingWithCar> {
        return repository.fetchBooking(id)
    }
}

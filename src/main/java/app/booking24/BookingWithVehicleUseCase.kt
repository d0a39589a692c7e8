/*
 * Hands one lookup, a booking with its vehicle by id, to the booking repository, returning its
 * result unchanged.
 */
package app.booking24

import app.booking18.BookingRepository
import app.booking23.BookingState
import app.booking23.BookingWithVehicle
import result.Result2

class BookingWithVehicleUseCase(
    private val repository: BookingRepository
) {
    fun loadBookingWithVehicle(id: String): Result2<BookingState, BookingWithVehicle> = repository.getBookingWithVehicle(id)
}

/*
 * Passes the id straight to BookingRepository.loadBooking and returns its Result2 over Status2 and
 * BookingWithMotorcycle unchanged.
 */
package app.storage

import app.booking7.BookingRepository
import booking3.BookingWithMotorcycle
import booking3.Status2
import result.Result2

public class GetStateUseCase(private val repository: BookingRepository) {
    public fun execute(id: String): Result2<Status2, BookingWithMotorcycle> {
        return repository.loadBooking(id)
    }
}

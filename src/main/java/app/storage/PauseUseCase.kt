/*
 * Passes the id straight to BookingRepository.pause and returns its Result2 of Choice and Unit
 * unchanged.
 */
package app.storage

import app.booking7.BookingRepository
import result.Result2
import booking3.Choice

public class PauseUseCase(private val repository: BookingRepository) {
    public fun execute(id: String): Result2<Choice, Unit> {
        return repository.pause(id)
    }
}

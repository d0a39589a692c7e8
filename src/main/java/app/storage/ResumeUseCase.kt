/*
 * Passes the id straight to BookingRepository.resume and returns its Result2 of Mode and Unit
 * unchanged.
 */
package app.storage

import app.booking7.BookingRepository
import result.Result2
import booking3.Mode

public class ResumeUseCase(private val repository: BookingRepository) {
    public fun execute(id: String): Result2<Mode, Unit> {
        return repository.resume(id)
    }
}

/*
 * Passes the id to the repository's cancel call and returns its Result2 of PassState and Unit
 * unchanged.
 */
package app.usecase2

import result.Result2
import booking.repository.BookingRepository
import booking5.PassState

class BookingDetailUseCase(private val repository: BookingRepository) {
    suspend operator fun invoke(
        id: String
    ): Result2<PassState, Unit> =
        repository.cancel(id)
}

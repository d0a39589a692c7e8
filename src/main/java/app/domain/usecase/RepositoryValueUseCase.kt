/*
 * Reads the booking dates once and converts the repository result to an Either whose Left type is
 * star-projected.
 */
package app.domain.usecase

import app.mobility.BookingDates
import app.repository.BookingDatesRepository
import arrow.core.Either
import result.toEither

class RepositoryValueUseCase(private val repository: BookingDatesRepository) {
    fun getValue(): Either<*, BookingDates> = repository.get().toEither()
}

/*
 * Reads the current booking event once from the repository, as an Either with DataError on the
 * Left.
 */
package app.domain.usecase

import app.mobility.BookingEvent
import app.repository.BookingStateRepository
import app.state2.DataError
import arrow.core.Either

class GetMainStateUseCase(private val mainStateRepository: BookingStateRepository) {
    fun getMainStateValue(): Either<DataError, BookingEvent> = mainStateRepository.get()
}

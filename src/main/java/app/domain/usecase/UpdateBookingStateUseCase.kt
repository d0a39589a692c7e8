/*
 * Passes a booking event to the repository and returns its Either, with both type arguments left
 * unspecified.
 */
package app.domain.usecase

import app.mobility.BookingEvent
import app.repository.BookingStateRepository
import arrow.core.Either

public class UpdateBookingStateUseCase(
    private val repository: BookingStateRepository,
) {
    public fun updateState(state: BookingEvent): Either<*, *> {
        return repository.setState(state)
    }
}

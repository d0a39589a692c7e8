/*
 * Logs the user out by deleting the data held by the card repository. Only when that delete
 * succeeds is the session invalidated, and after that the booking state is reset to Empty. A
 * failed delete is returned unchanged and leaves both the session and the booking state as they
 * were.
 */
package app.account

import app.profile.ProcessingState
import app.mobility.BookingEvent
import app.repository.BookingStateRepository
import arrow.core.Either
import auth.usecase.InvalidateUserSessionUseCase
import profile.repository.CardRepository

class LogoutUseCase(
    private val userRepository: CardRepository,
    private val mainStateRepository: BookingStateRepository,
    private val invalidateUserSessionUseCase: InvalidateUserSessionUseCase,
) {
    fun logout(): Either<ProcessingState, Unit> {
        val result = userRepository.delete()

        if (result.isRight()) {
            invalidateUserSessionUseCase.invalidateSession()
        }

        if (result.isRight()) {
            mainStateRepository.setState(BookingEvent.Empty)
        }

        return result
    }
}

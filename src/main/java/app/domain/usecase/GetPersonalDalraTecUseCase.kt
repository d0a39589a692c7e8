/*
 * Returns whether a booking is personal as an Either with Empty on the Left, taken straight from
 * the repository.
 */
package app.domain.usecase

import app.repository.PersonalBookingRepository
import app.state2.Empty
import arrow.core.Either

class GetPersonalDalraTecUseCase(
    private val personalDalraTecRepository: PersonalBookingRepository
) {
    fun getPreferences(): Either<Empty, Boolean> {
        return personalDalraTecRepository.isPersonalBooking()
    }
}

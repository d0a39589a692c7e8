/*
 * Saves whether the booking is personal in the repository and returns its Either, with Empty as
 * the left type.
 */
package app.domain.usecase

import app.repository.PersonalBookingRepository
import app.state2.Empty
import arrow.core.Either

public class PersonalDalraTecUseCase(
    private val personalDalraTecRepository: PersonalBookingRepository,
) {
    public fun updatePersonalBooking(isPersonalBooking: Boolean): Either<Empty, Unit> =
        personalDalraTecRepository.setPersonalBooking(isPersonalBooking)
}

/*
 * Declares a personal-booking state flow together with reading and writing the personal flag, with
 * failures reported as Empty.
 */
package app.repository

import arrow.core.Either
import kotlinx.coroutines.flow.StateFlow
import app.state2.Empty
import app.mobility.PersonalBooking

interface PersonalBookingRepository {
    val personalBookingState: StateFlow<PersonalBooking>
    fun isPersonalBooking(): Either<Empty, Boolean>

    fun setPersonalBooking(isPersonalBooking: Boolean): Either<Empty, Unit>
}

/*
 * Use case that pauses a booking by id, returning BookingActions.pause's result unchanged.
 */
package session.usecase

import result.Result2
import app.booking26.ReturnStatus
import booking.actions.BookingActions

class PauseSession(private val repository: BookingActions) {

    fun execute(id: String): Result2<ReturnStatus, Unit> {
        return repository.pause(id)
    }
}

/*
 * Use case that resumes a booking by id, returning BookingActions.resume's result unchanged.
 */
package session.usecase

import result.Result2
import app.booking26.PaymentStatus
import booking.actions.BookingActions

class ResumeSession(private val repository: BookingActions) {

    fun execute(id: String): Result2<PaymentStatus, Unit> {
        return repository.resume(id)
    }
}

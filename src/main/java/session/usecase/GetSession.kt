/*
 * Use case that fetches a booking by id by delegating to BookingActions.fetchBooking and returning
 * its result unchanged.
 */
package session.usecase

import result.Result2
import app.booking26.BookingState
import app.booking26.BookingWithBicycle
import booking.actions.BookingActions

class GetSession(private val repository: BookingActions) {

    fun execute(id: String): Result2<BookingState, BookingWithBicycle> {
        return repository.fetchBooking(id)
    }
}

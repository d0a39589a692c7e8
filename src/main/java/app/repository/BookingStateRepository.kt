/*
 * Declares a booking event holder: setState and get return Either with a Nothing left side, and
 * reset defaults to Cancelled.
 */
package app.repository

import kotlinx.coroutines.flow.StateFlow
import arrow.core.Either
import app.mobility.BookingEvent
import app.mobility.Outcome

interface BookingStateRepository {

    fun reset(resetReason: Outcome = Outcome.Cancelled)

    fun setState(newState: BookingEvent): Either<Nothing, BookingEvent>

    fun get(): Either<Nothing, BookingEvent>

    val stateFlow: StateFlow<BookingEvent?>
}

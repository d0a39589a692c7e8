package app.repository

import kotlinx.coroutines.flow.StateFlow
import result.Result2
import app.mobility.BookingEvent
import app.mobility.Outcome

interface BookingStateRepository {

    /**
     * Callers that omit the reason pass Outcome.Cancelled.
     */
    fun reset(resetReason: Outcome = Outcome.Cancelled)

    fun setState(newState: BookingEvent): Result2<Nothing, BookingEvent>

    fun get(): Result2<Nothing, BookingEvent>

    /**
     * Nullable, unlike the BookingEvent that get() returns.
     */
    val stateFlow: StateFlow<BookingEvent?>
}

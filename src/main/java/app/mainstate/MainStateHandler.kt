/*
 * Thin facade that passes main-state calls to three injected delegates: apply a booking event,
 * reset with an outcome, or map a booking to an event. It keeps no state of its own.
 */
package app.mainstate

import app.booking.model2.Booking
import app.booking.state.BookingEventMapper
import app.domain.usecase.ResetUseCase
import app.domain.usecase.UpdateBookingStateUseCase
import app.mobility.BookingEvent
import app.mobility.Outcome

class MainStateHandler internal constructor(
    private val setMainStateUseCase: UpdateBookingStateUseCase,
    private val resetMainStateUseCase: ResetUseCase,
    private val calculateMainStateCommand: BookingEventMapper
) {

    fun setMainState(mainState: BookingEvent) = setMainStateUseCase.updateState(mainState)

    fun resetMainState(resetReason: Outcome) = resetMainStateUseCase.reset(resetReason)

    /**
     * This only maps the booking, and nothing here passes the result on to setMainState.
     */
    fun calculateMainState(booking: Booking) = calculateMainStateCommand.toEvent(booking)
}

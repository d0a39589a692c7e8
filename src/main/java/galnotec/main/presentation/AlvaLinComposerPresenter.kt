/*
 * Watches the main booking state and, for events whose paired service passes isAlvaLinService,
 * turns each event into one of three view calls. Collection starts on the first view attach,
 * inside launchBackground. Each view call runs inside perform against a view that may be null, so
 * with no view the update does nothing.
 */
package galnotec.main.presentation

import app.domain.usecase.CollectMainStateWithServiceUseCase
import app.mobility.BookingEvent
import app.model.isAlvaLinService
import app.ui.lifecycle.LifecycleOwnerContract
import app.ui.util.checkReceiver
import callbacks.Callback2
import presentation.LifecyclePresenter

class AlvaLinComposerPresenter(
    private val collectMainStateWithServiceUseCase: CollectMainStateWithServiceUseCase
) : LifecyclePresenter<AlvaLinComposerPresenter.AlvaLinComposerView>() {

    override fun onViewAttached(firstTime: Boolean) {
        // Only the first attach subscribes, so re-attaching does not start a second collection of
        // the same stream.
        if (firstTime) subscribeToMainState()
    }

    private suspend fun collectAlvaLin(onCollected: (BookingEvent) -> Unit) {
        // Events paired with any other service are dropped here and never reach onCollected.
        collectMainStateWithServiceUseCase.execute { state, service ->
            if (service.isAlvaLinService()) onCollected(state)
        }
    }

    private fun subscribeToMainState() {
        launchBackground {
            collectAlvaLin { state ->
                perform {
                    // Event types not listed here fall to checkReceiver instead of a view call.
                    when (state) {
                        is BookingEvent.RidePlanning -> view?.showRideRequested()
                        is BookingEvent.PreparationStarted,
                        is BookingEvent.PreparationFinished,
                        is BookingEvent.ReservationReady -> view?.showRideError()
                        is BookingEvent.TripActivated,
                        is BookingEvent.TripPaused -> view?.showRideCancelled()
                        else -> this@AlvaLinComposerPresenter.checkReceiver()
                    }
                }
            }
        }
    }

    interface AlvaLinComposerView : LifecycleOwnerContract, Callback2 {
        fun showRideCancelled()
        fun showRideRequested()
        fun showRideError()
    }
}

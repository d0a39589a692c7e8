/*
 * Opens the booking preparation screen when a sharing service's booking state reaches
 * PreparationStarted. After the first attach a single background collector filters the main state
 * stream down to sharing services. Each remaining state either triggers openBookingPreparation or
 * is passed to checkReceiver.
 */
package galnotec.main.presentation

import app.domain.usecase.CollectMainStateWithServiceUseCase
import app.model.isSharingService
import app.mobility.BookingEvent
import app.ui.lifecycle.LifecycleOwnerContract
import app.ui.util.checkReceiver
import presentation.LifecyclePresenter

class BookingPreparationComposerPresenter(
    private val collectMainStateWithServiceUseCase: CollectMainStateWithServiceUseCase,
) : LifecyclePresenter<BookingPreparationComposerPresenter.BookingPreparationComposerView>() {

    interface BookingPreparationComposerView : LifecycleOwnerContract {
        fun openBookingPreparation()
    }

    override fun onViewAttached(firstTime: Boolean) {
        // Only the first attach subscribes, so reattaching does not add a second collector.
        if (firstTime) subscribeToMainState()
    }

    private fun subscribeToMainState() {
        launchBackground {
            collectSharingPreparation { state ->
                perform {
                    if (state is BookingEvent.PreparationStarted) {
                        getView()?.openBookingPreparation()
                    } else {
                        checkReceiver(this@BookingPreparationComposerPresenter)
                    }
                }
            }
        }
    }

    // Only states of sharing services are passed on to onCollect.
    private suspend fun collectSharingPreparation(onCollect: (BookingEvent) -> Unit) {
        collectMainStateWithServiceUseCase.execute { mainState, service ->
            if (service.isSharingService()) {
                // States from other services are dropped without reaching the view.
                onCollect(mainState)
            }
        }
    }
}

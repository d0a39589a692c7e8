/*
 * Streams pairs of main state and service in the background once the view first attaches, and
 * reacts only when the service is a sharing service. Each BookingEvent is matched inside perform
 * and sent to one MainView callback. Trip events are first split by vehicle type in
 * renderMainState, and onComplete is called after that. Any event not matched falls back to
 * checkReceiver. Every view call goes through the nullable view, so it is skipped when no view is
 * attached.
 */
package galnotec.main.presentation

import app.domain.usecase.CollectMainStateWithServiceUseCase
import app.mobility.BookingEvent
import app.mobility.isBicycle
import app.mobility.isCar
import app.mobility.isTalnoTor
import app.mobility.isMotorcycle
import app.model.isSharingService
import app.ui.lifecycle.LifecycleOwnerContract
import app.ui.util.checkReceiver
import callbacks.Callback2
import presentation.LifecyclePresenter

class MainStatePresenter(
    private val collectMainStateWithServiceUseCase: CollectMainStateWithServiceUseCase
) : LifecyclePresenter<MainStatePresenter.MainView>() {

    /**
     * Subscribing only on the first attach keeps reattachments from starting a second collection
     * of the same stream.
     */
    override fun onViewAttached(firstTime: Boolean) {
        if (firstTime) {
            subscribeToMainState()
        }
    }

    private fun subscribeToMainState() {
        launchBackground {
            collectMainStateWithServiceUseCase.execute { mainState, service ->
                // Main states are only handled for sharing services
                if (service.isSharingService()) {
                    perform {
                        // Example: a TripPaused event for a bicycle calls showBicycleTrip and then
                        // onComplete.
                        when (mainState) {
                            is BookingEvent.PreparationFinished,
                            is BookingEvent.ReservationReady -> view?.showSessionNotice()

                            is BookingEvent.TripActivated,
                            is BookingEvent.TripPaused -> {
                                // Vehicle rendering runs before onComplete, so the view gets the
                                // trip display first.
                                renderMainState(mainState)
                                view?.onComplete()
                            }

                            is BookingEvent.MobilityOptionsDetail -> view?.showNoVehicle()

                            else -> this@MainStatePresenter.checkReceiver()
                        }
                    }
                }
            }
        }
    }

    /**
     * The first check that matches wins, in the order bicycle, motorcycle, car, TalnoTor, so an
     * event that passes several checks takes the earliest branch.
     */
    private fun renderMainState(mainState: BookingEvent) {
        when {
            mainState.isBicycle() -> view?.showBicycleTrip()
            mainState.isMotorcycle() -> view?.showError()
            mainState.isCar() -> view?.showNoConnection()
            mainState.isTalnoTor() -> view?.showMaintenance()
            else -> checkReceiver()
        }
    }

    /**
     * onComplete, which the presenter calls after trip rendering, is not declared here and comes
     * from an inherited contract.
     */
    interface MainView : LifecycleOwnerContract, Callback2 {
        fun showSessionNotice()
        fun showError()
        fun showNoConnection()
        fun showMaintenance()
        fun showNoVehicle()
        fun showBicycleTrip()
    }
}

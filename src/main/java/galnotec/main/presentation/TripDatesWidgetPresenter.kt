/*
 * Shows or hides the trip dates widget based on the booking state, but only while the user service
 * is both scheduled and sharing. Otherwise every state hides the widget. Collection starts in the
 * background on the first view attachment, through a use case that delivers each state together
 * with its service.
 */
package galnotec.main.presentation

import app.domain.usecase.CollectMainStateWithServiceUseCase
import app.mobility.BookingEvent
import app.model.isScheduledService
import app.model.isSharingService
import app.ui.lifecycle.LifecycleOwnerContract
import app.ui.util.checkReceiver
import presentation.LifecyclePresenter

internal class TripDatesWidgetPresenter(
    private val collectMainStateWithServiceUseCase: CollectMainStateWithServiceUseCase
) : LifecyclePresenter<TripDatesWidgetPresenter.TripDatesWidgetView>() {

    /**
     * The empty let discards perform's result, so the function returns Unit.
     */
    private fun hideTripDatesWidget() = perform { view?.hideTripDates() }.let { }

    /**
     * Empty, StationOptionsDetail and MobilityOptionsDetail show the widget and its sharing part.
     * The listed reservation, trip and preparation states, PoiDetail and Idle hide it. Any other
     * state is passed to checkReceiver.
     */
    private fun setTripDatesWidgetVisibility(mainState: BookingEvent) = perform {
        when {
            mainState == BookingEvent.Empty ||
                mainState is BookingEvent.StationOptionsDetail ||
                mainState is BookingEvent.MobilityOptionsDetail -> {
                view?.showTripDates()
                view?.showTripDatesSharing()
            }

            mainState is BookingEvent.ReservationReady ||
                mainState is BookingEvent.PoiDetail ||
                mainState is BookingEvent.TripActivated ||
                mainState is BookingEvent.TripPaused ||
                mainState is BookingEvent.PreparationFinished ||
                mainState is BookingEvent.PreparationStarted ||
                mainState == BookingEvent.Idle -> {
                view?.hideTripDates()
            }

            else -> checkReceiver(this@TripDatesWidgetPresenter)
        }
    }.let { }

    private suspend fun collectMainState(
        onCollect: (BookingEvent) -> Unit,
        onElse: (BookingEvent) -> Unit
    ) = collectMainStateWithServiceUseCase.execute { mainState, userService ->
        if (userService.isScheduledService() && userService.isSharingService()) {
            onCollect(mainState)
        } else onElse(mainState)
    }

    private fun subscribeToMainStateWithUserService() =
        launchBackground {
            collectMainState(
                { mainState -> setTripDatesWidgetVisibility(mainState) },
                { hideTripDatesWidget() }
            )
        }

    override fun onViewAttached(firstTime: Boolean) {
        if (firstTime) subscribeToMainStateWithUserService()
    }

    interface TripDatesWidgetView : LifecycleOwnerContract {

        fun showTripDates()
        fun hideTripDates()

        fun showTripDatesSharing()
    }
}

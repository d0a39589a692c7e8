/*
 * Combines the main booking state stream with the session's user service and tells the attached
 * view whether the station list is available. The subscription starts only on the first view
 * attachment, and each combined emission is evaluated inside perform. openStationList forwards
 * stationListQuery to the view as a deep-link command.
 */
package galnotec.main.presentation

import app.deeplink.stationListQuery
import app.domain.usecase.ObserveMainStateUseCase
import app.mobility.BookingEvent
import app.model.UserService
import app.ui.lifecycle.LifecycleOwnerContract
import auth.usecase.ObserveSessionUseCase
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import deeplink.DeepLinkRequest
import presentation.LifecyclePresenter

internal class StationListComposerPresenter(
    private val getMainStateStreamUseCase: ObserveMainStateUseCase,
    private val selectedUserServiceStreamUseCase: ObserveSessionUseCase
) : LifecyclePresenter<StationListComposerPresenter.StationListComposerView>() {

    /**
     * A service is eligible only if it is station-based and isAlvaLin returns false.
     */
    private fun UserService.isUserEligible() = isStationBased() && !isAlvaLin()

    private fun subscribeToMainState() { launchBackground { combine(
            getMainStateStreamUseCase.getMainState(),
            selectedUserServiceStreamUseCase.observeSession(),
        ) { mainState, userService ->
        perform {
            // Available only when the state is Empty or MobilityOptionsDetail and a non-null,
            // eligible service is present. For example, Empty with a null session shows
            // unavailable.
            if ((mainState is BookingEvent.Empty) && userService != null && userService.isUserEligible()
            ) {
                view?.showServiceAvailable()
            } else if (
                (mainState is BookingEvent.MobilityOptionsDetail) &&
                userService != null &&
                userService.isUserEligible()
            ) {
                view?.showServiceAvailable()
            } else {
                view?.showServiceUnavailable()
            }
        }
    }.collect()
        } }

    fun openStationList() { view?.sendCommand(stationListQuery) }

    /**
     * The firstTime guard keeps a reattached view from starting a second collector.
     */
    override fun onViewAttached(firstTime: Boolean) { if (firstTime) subscribeToMainState() }

    interface StationListComposerView : LifecycleOwnerContract {

        fun showServiceAvailable()
        fun showServiceUnavailable()

        fun sendCommand(command: (String) -> DeepLinkRequest)
    }
}

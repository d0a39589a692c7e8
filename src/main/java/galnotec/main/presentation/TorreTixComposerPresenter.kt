/*
 * Decides whether the TorreTix entry is offered and, on click, routes to vehicle damage reporting.
 * A background combine of the session and main-state streams switches the view between
 * openTorreTix and showTorreTixUnavailable. The click path reads the main state once, maps it to
 * vehicle and booking ids and sends a VehicleDamageRoutes deep link. Both paths accept the same
 * five BookingEvent states.
 */
package galnotec.main.presentation

import app.deeplink.VehicleDamageRoutes
import app.domain.usecase.GetMainStateUseCase
import app.domain.usecase.ObserveMainStateUseCase
import app.mobility.BookingEvent
import app.ui.lifecycle.LifecycleOwnerContract
import app.ui.util.checkReceiver
import auth.usecase.ObserveSessionUseCase as ObserveSelectedUserServiceUseCase
import auth.usecase.ObserveSessionUseCase
import deeplink.DeepLinkRequest
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import presentation.LifecyclePresenter
import result.Result2 as Outcome
import result.toResult2
import result.failure
import result.success
import tracking.ReportTracker

class TorreTixComposerPresenter(
    private val getMainStateStreamUseCase: ObserveMainStateUseCase,
    private val getMainStateUseCase: GetMainStateUseCase,
    private val signedInStreamUseCase: ObserveSessionUseCase,
    private val selectedUserServiceStreamUseCase: ObserveSelectedUserServiceUseCase,
    private val reportTracker: ReportTracker
) :
    LifecyclePresenter<TorreTixComposerPresenter.TorreTixComposerView>() {
    interface TorreTixComposerView : LifecycleOwnerContract {
        fun sendCommand(command: (String) -> DeepLinkRequest)
        fun showTorreTixUnavailable()
        fun openTorreTix()
    }

    fun onTorreTixClicked() {
        // A load failure already carries Unit, so it passes through unchanged and both branches
        // share one Outcome type.
        val ids: Outcome<Unit, VehicleAndBookingIds> = when (val mainState = loadMainState()) {
            is Outcome.Success -> mapMainState(mainState.value)
            is Outcome.Failure -> mainState
        }
        when (ids) {
            is Outcome.Success -> view?.sendCommand(VehicleDamageRoutes.route(ids.value.vehicleId, ids.value.bookingId))
            is Outcome.Failure -> checkReceiver(this)
        }
        // Tracked after either branch, so a click is counted even when no ids were derived and no
        // command was sent.
        reportTracker.trackVehicleReport()
    }

    /**
     * MobilityOptionsDetail has a vehicle but no booking, so a detail for vehicle "V1" gives (V1,
     * null). Any event not listed gives a Unit failure.
     */
    private fun mapMainState(mainState: BookingEvent): Outcome<Unit, VehicleAndBookingIds> = when (mainState) {
        is BookingEvent.TripActivated -> success(VehicleAndBookingIds(mainState.vehicleId, mainState.bookingId))
        is BookingEvent.TripPaused -> success(VehicleAndBookingIds(mainState.vehicleId, mainState.bookingId))
        is BookingEvent.ReservationReady -> success(VehicleAndBookingIds(mainState.vehicleId, mainState.bookingId))
        is BookingEvent.PreparationFinished -> success(VehicleAndBookingIds(mainState.vehicleId, mainState.bookingId))
        is BookingEvent.MobilityOptionsDetail -> success(VehicleAndBookingIds(mainState.vehicleId, bookingId = null))
        else -> failure(Unit)
    }

    private data class VehicleAndBookingIds(val vehicleId: String, val bookingId: String?)

    /**
     * mapError with an empty lambda reduces any error to Unit.
     */
    private fun loadMainState() = getMainStateUseCase.getMainStateValue().toResult2().mapError { }

    override fun onViewAttached(firstTime: Boolean) {
        // Only on the first attach, so reattaching does not start a second collector.
        if (firstTime) subscribeToMainState()
    }

    private fun subscribeToMainState() {
        // combine re-runs the block whenever either stream emits, once both have emitted.
        launchBackground {
            combine(
                signedInStreamUseCase.observeSession(),
                getMainStateStreamUseCase.getMainState()
            ) { sso, mainState ->
                perform {
                    if (sso != null && isTorreTixEnabled() &&
                        (
                            mainState is BookingEvent.MobilityOptionsDetail ||
                                mainState is BookingEvent.PreparationFinished ||
                                mainState is BookingEvent.ReservationReady ||
                                mainState is BookingEvent.TripActivated ||
                                mainState is BookingEvent.TripPaused
                            )
                    ) {
                        view?.openTorreTix()
                    } else {
                        view?.showTorreTixUnavailable()
                    }
                }
            }.collect()
        }
    }

    // Damage reports are offered only when the selected user service provides them.
    private suspend fun isTorreTixEnabled(): Boolean = await {
        // Reads the current value without collecting, so a change here alone does not re-run the
        // combine block.
        val userService = selectedUserServiceStreamUseCase.observeSession().value
        userService?.torreTix != null
    }
}

/*
 * Drives a detail sheet for a selected mobility option. While the screen is resumed, it combines
 * the main booking-state stream with the session stream. On each emission it either updates the
 * user-service indicator and loads the vehicle, or dismisses the view when no option detail is
 * selected. User actions read the current state once and turn it into tracking events and
 * deep-link commands passed to the view. The single job field ties the subscription to onResume2
 * and onPause2.
 */
package calsafen.presentation

import app.booking.usecase.IsAllowedUserBookingUseCase
import deeplink.DeepLinkRequest
import app.deeplink.TravelMode
import app.deeplink.directionsFactory
import app.deeplink.vehicleBookingFactory
import app.deeplink.paymentMethodLink
import app.domain.usecase.GetMainStateUseCase
import app.domain.usecase.ObserveMainStateUseCase
import app.domain.usecase.UpdateBookingStateUseCase
import app.mobility.BookingEvent
import app.mobility.VehicleType
import app.model.UserService
import app.analytics.Tracker
import app.tracking.TrackingEvent
import app.tracking.TrackingEventWithLocation
import app.ui.lifecycle.LifecycleOwnerContract
import app.ui.util.checkReceiver
import auth.usecase.ObserveSessionUseCase as SelectedUserServiceStreamUseCase
import logging.Logger as Logger2
import app.vehicle.Vehicle
import calsafen.domain.VehicleDetailUseCase as GetVehicleUseCase
import arrow.core.Either
import arrow.core.raise.either
import domain.model.PaymentStatus
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import presentation.LifecyclePresenter

class CalsaFenPresenter(
    private val getMainStateStreamUseCase: ObserveMainStateUseCase,
    private val getMainStateUseCase: GetMainStateUseCase,
    private val setMainStateUseCase: UpdateBookingStateUseCase,
    private val getVehicleUseCase: GetVehicleUseCase,
    private val selectedUserServiceStreamUseCase: SelectedUserServiceStreamUseCase,
    private val isAllowedUserBookingUseCase: IsAllowedUserBookingUseCase,
    private val tracker: Tracker
) : LifecyclePresenter<CalsaFenPresenter.View2>() {

    /**
     * Holds the running stream subscription, where null means not subscribed; subscribeToChanges
     * checks it so repeated resumes never start a second collection.
     */
    private var job: Job? = null

    /**
     * Returns an Either that onBookNow binds inside its either block and onNavigateTo matches
     * directly.
     */
    private suspend fun getMainState() = background { getMainStateUseCase.getMainStateValue() }

    private suspend fun fetchVehicleById(id: String) = background { getVehicleUseCase(id) }
    private fun hideSheet() {
        doWithView {
            view?.dismiss()
        }
    }

    /**
     * Only a Right result shows the vehicle and calls hideLoading; a Left makes no view call and
     * goes to checkReceiver instead.
     */
    private fun renderVehicle(id: String) {
        doWithView {
            when (val result = fetchVehicleById(id)) {
                is Either.Right -> {
                    view?.showVehicle(result.value)
                    view?.hideLoading()
                }
                is Either.Left -> this@CalsaFenPresenter.checkReceiver()
            }
        }
    }

    private fun applyUserService(userService: UserService?) {
        doWithView {
            // A null session and a service without a map marker are both shown as inactive.
            if (userService == null || !userService.hasMapMarker()) {
                view?.showUserServiceInactive()
            } else {
                view?.showUserServiceActive()
            }
        }
    }

    private fun subscribeToChanges() {
        if (job == null) {
            job = launchBackground {
                // combine emits only after both flows have produced a value, then again on each
                // new value from either one, paired with the other's latest; so a session change
                // also re-fetches the vehicle. The empty collect exists only to run these side
                // effects.
                combine(getMainStateStreamUseCase.getMainState(), selectedUserServiceStreamUseCase.observeSession()) { mainState, userService ->
                    if (mainState is BookingEvent.MobilityOptionsDetail) {
                        applyUserService(userService)
                        renderVehicle(mainState.mobilityOptionsId)
                    } else {
                        hideSheet()
                    }
                }.collect()
            }
        }
    }

    fun onBookNow() {
        doWithView {
            // The block stops at the first Left, and the Any error type lets the use-case errors
            // and raise(Unit) share one result. Example: a state of Empty raises Unit, giving
            // Left(Unit), which falls to showBookingError.
            val result = either<Any, BookingEvent.MobilityOptionsDetail> {
                isAllowedUserBookingUseCase().bind()
                val mainState = getMainState().bind()
                // Only a selected mobility option can be booked
                if (mainState !is BookingEvent.MobilityOptionsDetail) raise(Unit)
                mainState
            }
            when (result) {
                is Either.Right -> {
                    val mainState = result.value
                    tracker.track(TrackingEvent("Booking-Option Detail", mainState.vehicleId))
                    // A missing vehicleType is sent as UNKNOWN rather than blocking the booking.
                    view?.runCommand(vehicleBookingFactory(mainState.vehicleId, mainState.vehicleType ?: VehicleType.UNKNOWN))
                }
                is Either.Left -> {
                    val error = result.value
                    Logger2.error("Error creating booking :$error")
                    when (error) {
                        // Only Cancelled and Pending payment statuses show the unavailable
                        // message; any other error, including the Unit raised above, shows the
                        // generic error.
                        PaymentStatus.Cancelled, PaymentStatus.Pending -> view?.showBookingUnavailable()
                        else -> view?.showBookingError()
                    }
                }
            }
        }
    }

    fun onClose() {
        doWithView {
            perform {
                // The sheet is not dismissed here; writing Empty lets the stream subscription see
                // a non-detail state and call hideSheet, which happens only while subscribed.
                setMainStateUseCase.updateState(BookingEvent.Empty)
            }
        }
    }

    fun onNavigateTo() {
        doWithView {
            when (val result = getMainState()) {
                is Either.Right -> {
                    val mainState = result.value
                    if (mainState is BookingEvent.MobilityOptionsDetail) {
                        tracker.track(TrackingEventWithLocation("Booking-Option Detail", mainState.vehicleId, mainState.latitude, mainState.longitude))
                        // The walking-directions command uses the same coordinates that were just
                        // tracked.
                        view?.runCommand(directionsFactory(mainState.latitude, mainState.longitude, TravelMode.Walking))
                    } else {
                        this@CalsaFenPresenter.checkReceiver()
                    }
                }
                is Either.Left -> this@CalsaFenPresenter.checkReceiver()
            }
        }
    }

    fun onNavigateToWallet() {
        doWithView {
            // Runs with no check of the booking state.
            view?.runCommand(paymentMethodLink)
        }
    }

    override fun onPause2() {
        job?.cancel()
        // Clearing the field is what lets the next onResume2 subscribe again.
        job = null
    }

    override fun onResume2() {
        subscribeToChanges()
    }

    companion object

    interface View2 : LifecycleOwnerContract {
        fun hideLoading()
        fun showVehicle(vehicle: Vehicle)
        fun showBookingError()
        fun showBookingUnavailable()
        fun dismiss()
        /**
         * Takes a function producing the request, not the request itself, so each factory result
         * above is passed along unchanged.
         */
        fun runCommand(command: (String) -> DeepLinkRequest)
        fun showUserServiceActive()
        fun showUserServiceInactive()
    }
}

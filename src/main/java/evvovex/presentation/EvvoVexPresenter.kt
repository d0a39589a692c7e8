/*
 * Runs the finish-trip flow for the current booking and turns its outcome into view calls. Each
 * run checks connectivity, reads the booking id from the current main state, and passes it to the
 * finish use case. It then finishes the trip, waits for the user's acknowledgement, or shows an
 * error chosen by the failing BookingState. Finishing launches the completed-trip count, resets
 * the main state to BookingEvent.Empty, sends the bookingFinish deep link and closes the view.
 */
package evvovex.presentation

import app.analytics.events.UserTapsOnEvent
import app.analytics.Analytics.track as trackEvent
import app.booking27.BookingState
import app.booking27.PaymentStatus
import app.deeplink.bookingFinish
import app.deeplink.CheckoutRoutes.route as checkoutRoute
import app.domain.usecase.GetMainStateUseCase
import app.domain.usecase.ObserveMainStateUseCase
import app.domain.usecase.UpdateBookingStateUseCase
import app.evvovex.EvvoVexUseCase
import logging.Logger
import app.mobility.BookingEvent
import app.network.IsInternetConnectionAvailableUseCase
import result.Result2 as Result
import result.failure
import result.success
import result.toResult2
import app.analytics.Tracker
import app.trip.CountCompletedTripUseCase
import app.ui.lifecycle.LifecycleOwnerContract
import deeplink.DeepLinkRequest
import kotlinx.coroutines.Job
import presentation.LifecyclePresenter

class EvvoVexPresenter(
    private val evvoVexUseCase: EvvoVexUseCase,
    private val getMainStateStreamUseCase: ObserveMainStateUseCase,
    private val getMainStateUseCase: GetMainStateUseCase,
    private val setMainStateUseCase: UpdateBookingStateUseCase,
    private val countCompletedTripUseCase: CountCompletedTripUseCase,
    private val isInternetConnectionAvailableUseCase: IsInternetConnectionAvailableUseCase,
    private val tracker: Tracker,
) : LifecyclePresenter<EvvoVexPresenter.View>() {

    /**
     * The Job from bg is returned but never joined, so onFinishedTrip goes on to reset the state
     * without waiting for the count.
     */
    private fun countCompletedTrip(): Job = bg {
        countCompletedTripUseCase.countCompletedTrip()
    }

    private suspend fun evvoVex(bookingId: String) = await {
        evvoVexUseCase.execute(bookingId)
    }

    /**
     * In this Result2 the first type argument is the failure type. A TripActivated or TripPaused
     * value yields its bookingId. Any other current value, such as Empty, fails with
     * NoActiveBooking, which startEvvoVexFlow answers by closing the view.
     */
    private suspend fun getBookingId(): Result<BookingState, String> = await {
        when (val event = getMainStateStreamUseCase.getMainState().value) {
            is BookingEvent.TripActivated -> success(event.bookingId)
            is BookingEvent.TripPaused -> success(event.bookingId)
            else -> failure(BookingState.NoActiveBooking)
        }
    }

    private suspend fun getMainState() = await { getMainStateUseCase.getMainStateValue().toResult2() }

    /**
     * Gives the analytics label: TripPaused gives "Paused" and TripActivated gives "Intrip". Any
     * other state fails with Unit, so the caller logs an error instead of tracking.
     */
    private fun mapMainStateToLabel(mainState: BookingEvent): Result<Unit, String> {
        if (mainState is BookingEvent.TripPaused) return success("Paused")
        if (mainState is BookingEvent.TripActivated) return success("Intrip")
        return failure(Unit)
    }

    /**
     * A success from the connectivity use case passes through with its value. Anything else
     * becomes NoInternetConnection, so the flow stops before the booking is read.
     */
    private suspend fun isInternetConnectionAvailable(): Result<BookingState, Unit> = await {
        val networkState = isInternetConnectionAvailableUseCase.getStateFlow()
        if (networkState is Result.Success) {
            return@await Result.Success(networkState.value)
        }
        return@await Result.Failure(BookingState.NoInternetConnection)
    }

    /**
     * Uses whatever view is attached when it runs, so a detached view skips the deep link and
     * close, while the count and state reset still happen.
     */
    private fun onFinishedTrip(bookingId: String) = perform {
        countCompletedTrip()
        setMainStateToIdle()
        view?.runCommand(bookingFinish(bookingId))
        view?.close()
    }

    private suspend fun setMainStateToIdle() = await {
        setMainStateUseCase.updateState(BookingEvent.Empty)
    }

    /**
     * Reads the view once and returns if none is attached; every later error call goes to that
     * captured view.
     */
    private fun startEvvoVexFlow() = perform {
        val currentView = view ?: return@perform
        val connectionResult = isInternetConnectionAvailable()
        // Each step runs only after the previous one succeeds; otherwise the earlier failure is
        // forwarded. The result is either a (bookingId, PaymentStatus) pair or the first failing
        // BookingState. For example, with no connection, getBookingId and evvoVex are skipped and
        // showNoInternetConnectionError is shown.
        val bookingIdResult = when (connectionResult) {
            is Result.Success -> getBookingId()
            is Result.Failure -> connectionResult
        }
        val result = when (bookingIdResult) {
            is Result.Success -> {
                val bookingIdFromUseCase = bookingIdResult.value
                when (val finishResult = evvoVex(bookingIdFromUseCase)) {
                    is Result.Success -> Result.Success(bookingIdFromUseCase to finishResult.value)
                    is Result.Failure -> finishResult
                }
            }
            is Result.Failure -> bookingIdResult
        }
        when (result) {
            is Result.Success -> {
                val (bookingId, status) = result.value
                when (status) {
                    // Completed and AlreadyCompleted finish the trip at once, using the same
                    // bookingId that was sent to evvoVex.
                    PaymentStatus.Completed, PaymentStatus.AlreadyCompleted -> onFinishedTrip(bookingId)
                    // The trip is only finished once the user has acknowledged the dialog
                    PaymentStatus.PendingAcknowledgement -> currentView.showAcknowledgeDialog({ onFinishedTrip(bookingId) })
                }
            }
            is Result.Failure -> when (result.value) {
                BookingState.VehicleOutsideServiceArea -> currentView.showOutsideServiceAreaError()
                BookingState.VehicleInNoParkingZone -> currentView.showNoParkingZoneError()
                BookingState.HelmetNotStored -> currentView.showHelmetNotStoredError()
                BookingState.TopCaseOpen -> currentView.showTopCaseOpenError()
                BookingState.KickstandUp -> currentView.showKickstandUpError()
                BookingState.VehicleMoving -> currentView.showVehicleMovingError()
                BookingState.EngineRunning -> currentView.showEngineRunningError()
                BookingState.SeatOpen -> currentView.showSeatOpenError()
                // Four vehicle link failures share one connection error: not connected, command
                // timeout, command failed and not responding.
                BookingState.VehicleNotConnected -> currentView.showVehicleConnectionError()
                BookingState.VehicleCommandTimeout -> currentView.showVehicleConnectionError()
                BookingState.VehicleCommandFailed -> currentView.showVehicleConnectionError()
                BookingState.VehicleNotResponding -> currentView.showVehicleConnectionError()
                BookingState.PaymentFailed -> currentView.showPaymentFailedError()
                BookingState.PaymentMethodMissing -> currentView.showPaymentMethodMissingError()
                BookingState.UserBlocked -> currentView.showUserBlockedError()
                BookingState.BookingNotFound -> currentView.showBookingNotFoundError()
                BookingState.BookingAlreadyFinished -> currentView.showBookingAlreadyFinishedError()
                BookingState.NoInternetConnection -> currentView.showNoInternetConnectionError()
                BookingState.ServerError -> currentView.showServerError()
                // No active booking just closes the screen, and any state without its own branch
                // shows the generic error.
                BookingState.NoActiveBooking -> currentView.close()
                else -> currentView.showGenericError()
            }
        }
    }

    /**
     * Launched separately from the finish flow, so tracking neither delays nor blocks it. It reads
     * the main state through getMainStateUseCase, not the stream used for the booking id. If the
     * read or the label mapping fails, it only logs an error.
     */
    private fun trackFinishTripConfirmationDialogEvent() = bg {
        val mainState = when (val mainStateResult = getMainState()) {
            is Result.Success -> mapMainStateToLabel(mainStateResult.value)
            is Result.Failure -> mainStateResult
        }
        when (mainState) {
            is Result.Success -> trackEvent(UserTapsOnEvent(mainState.value, "Confirm Finish Trip"), tracker)
            is Result.Failure -> Logger.error("Unexpected Main State")
        }
    }

    fun onEvvoVexConfirmed() {
        // Tracking is launched first, but neither call waits for the other.
        trackFinishTripConfirmationDialogEvent()
        startEvvoVexFlow()
    }

    fun onClose() {
        view?.close()
    }

    fun onGoToWalletAndClose() {
        // The checkout route is sent while the view is still attached, then the view closes.
        view?.runCommand(checkoutRoute)
        view?.close()
    }

    /**
     * Ignores firstTime, so every attach starts the flow again, not only the first.
     */
    override fun onViewAttached(firstTime: Boolean) {
        startEvvoVexFlow()
    }

    interface View : LifecycleOwnerContract {

        /**
         * If the view never calls onAcknowledged, the main state is not reset and the view stays
         * open.
         */
        fun showAcknowledgeDialog(onAcknowledged: () -> Unit)
        fun close()
        fun showOutsideServiceAreaError()
        fun showNoParkingZoneError()
        fun showHelmetNotStoredError()
        fun showTopCaseOpenError()
        fun showKickstandUpError()
        fun showVehicleMovingError()
        fun showEngineRunningError()
        fun showSeatOpenError()
        fun showVehicleConnectionError()
        fun showPaymentFailedError()
        fun showPaymentMethodMissingError()
        fun showUserBlockedError()
        fun showBookingNotFoundError()
        fun showBookingAlreadyFinishedError()
        fun showNoInternetConnectionError()
        fun showServerError()
        fun showGenericError()
        /**
         * Takes a builder from String to DeepLinkRequest, not a finished request; the presenter
         * passes bookingFinish(bookingId) and checkoutRoute.
         */
        fun runCommand(command: (String) -> DeepLinkRequest)
    }

    /**
     * The end-of-trip screen: the flow's view, with the screen's confirmation, voucher, pass and
     * location dialogs.
     */
    interface EvvoVexView : View {
        fun showDataError()
        fun showEndBookingDialog()
        fun showNoVoucherDialog()
        fun showEndBookingWarningDialog()
        fun showVoucherInvalidDialog()
        fun showVehicleNotLockedError()
        fun showVoucherRejectedDialog()
        fun showPassNotSelectedError()
        fun showLocationDisabledDialog()
        fun showVoucherExpiredDialog()
        fun showAppSettingsDialog()
        fun showCompleteBookingDialog()
        fun showVoucherUsedDialog()
    }

    companion object
}

/*
 * Runs the in-trip screen for a motorcycle booking: it watches the observed booking state, shows
 * active or paused trip details and actions, and handles pause, resume and finish-trip taps from
 * the view. Each action loads the current main state in the background and chains Result steps, so
 * the first failure skips every later step and ends in a view error. Pause and resume write a new
 * TripPaused or TripActivated state through the update use case and do not hide loading on
 * success. That is left to showActivatedState or showPausedState, which the state subscription
 * calls and which both call hideLoading. Analytics events take their screen name ("Intrip" or
 * "Paused") from the current state.
 */
package sysara

import app.analytics.Analytics
import booking3.ActiveBooking
import booking3.BookingWithMotorcycle
import booking3.Choice
import booking3.Mode
import result.Result2 as Result
import booking3.Status2 as Status
import deeplink.DeepLinkRequest
import app.analytics.events.UserTapsOnEvent
import app.extensions.collectMotorcycle
import app.ui.lifecycle.LifecycleOwnerContract
import app.deeplink.evvoVexFactory
import app.mobility.BookingEvent as BookingState
import mapping.toActiveBooking
import result.toResult2
import presentation.LifecyclePresenter
import app.storage.GetStateUseCase
import app.storage.OpenStorageUseCase
import app.storage.PauseUseCase
import app.storage.ResumeUseCase
import app.analytics.Tracker
import tripevents.FinishTripEvent
import tripevents.IntripEvent
import tripevents.PausedEvent
import app.domain.usecase.GetMainStateUseCase
import app.domain.usecase.ObserveMainStateUseCase
import app.domain.usecase.UpdateBookingStateUseCase
import app.ui.util.checkReceiver

class MotorcycleSysaRaPresenter(
    private val getMainStateStreamUseCase: ObserveMainStateUseCase,
    private val setMainStateUseCase: UpdateBookingStateUseCase,
    private val getMainStateUseCase: GetMainStateUseCase,
    private val getBookingWithMotorcycleUseCase: GetStateUseCase,
    private val openStorageMotorcycleUseCase: OpenStorageUseCase,
    private val pauseBookingUseCase: PauseUseCase,
    private val resumeBookingUseCase: ResumeUseCase,
    private val tracker: Tracker
): LifecyclePresenter<MotorcycleSysaRaPresenter.MotorcycleSysaRaView>() {
    /**
     * Error side of the pause flow. MainStateUnavailable means the active booking could not be
     * loaded, PauseBookingNotAllowed comes from Choice.Second and PauseBookingFailed comes from
     * Choice.First.
     */
    private sealed class PauseBookingResult {
        object MainStateUnavailable : PauseBookingResult()
        object PauseBookingFailed : PauseBookingResult()
        object PauseBookingNotAllowed : PauseBookingResult()
    }

    /**
     * Error side of the resume flow. All four values, ResumeBookingSucceeded included, are only
     * used as the failure value of a Result in onResumeTrip.
     */
    private sealed class ResumeBookingResult {
        object MainStateUnavailable : ResumeBookingResult()
        object ResumeBookingFailed : ResumeBookingResult()
        object ResumeBookingNotAllowed : ResumeBookingResult()
        object ResumeBookingSucceeded : ResumeBookingResult()
    }

    /**
     * Every call on this contract goes through the nullable view property, so once view is null
     * each call is skipped.
     */
    interface MotorcycleSysaRaView: LifecycleOwnerContract {
        fun sendCommand(command: (String) -> DeepLinkRequest)
        fun showLoading()
        fun hideLoading()
        fun showError()
        fun showBookingId(value: String?)
        fun showMotorcycleLabel(motorcycleLabel: String?)
        fun showMotorcycleModel(motorcycleModel: String?)
        fun showRangeAndFuel(range: Int, gauge: Int)
        fun showActiveActions()
        fun showPausedActions()
        fun hideActions()
        fun clearDetails()
        fun showPausedHint()
        fun showTripFinished()
        fun showPauseAction()
        fun showPauseAccepted()
        fun showResumeAction()
        fun showStatusText(value: String)
    }

    /**
     * Any failure while loading the main state becomes Failure(Unit). On success, the Result from
     * toActiveBooking is returned unchanged.
     */
    private suspend fun loadActiveBooking(): Result<Unit, ActiveBooking> = onBackground {
        when (val mainState = loadMainState()) {
            is Result.Success -> mainState.value.toActiveBooking()
            is Result.Failure -> Result.Failure(Unit)
        }
    }

    private suspend fun loadBookingWithMotorcycle(bookingId: String): Result<Status, BookingWithMotorcycle> = onBackground {
        getBookingWithMotorcycleUseCase.execute(bookingId)
    }

    /**
     * The screen is checked before the vehicle. screenForState and vehicleForState accept the same
     * two states, so a state that passes the first check also passes the second. Example:
     * TripPaused with vehicleId "v1" gives Success(FinishedTripEventData("Paused", "v1")).
     */
    private fun bookingScreenAndVehicle(mainState: BookingState): Result<Unit, FinishedTripEventData> {
        return when (val screen = screenForState(mainState)) {
            is Result.Success -> when (val vehicle = vehicleForState(mainState)) {
                is Result.Success -> Result.Success(
                    FinishedTripEventData(
                        screen.value,
                        vehicle.value
                    )
                )
                is Result.Failure -> vehicle
            }
            is Result.Failure -> screen
        }
    }

    /**
     * The error from getMainStateValue is mapped to Unit, so callers only learn that loading
     * failed, not why.
     */
    private suspend fun loadMainState(): Result<Unit, BookingState> = onBackground {
        getMainStateUseCase.getMainStateValue().toResult2().mapError { }
    }

    /**
     * Turns the state into the screen name used by analytics. TripPaused gives "Paused",
     * TripActivated gives "Intrip", and every other state fails.
     */
    private fun screenForState(mainState: BookingState): Result<Unit, String> {
        return when (mainState) {
            is BookingState.TripPaused -> Result.Success("Paused")
            is BookingState.TripActivated -> Result.Success("Intrip")
            else -> Result.Failure(Unit)
        }
    }

    /**
     * Only the two trip states carry a vehicleId here; every other state gives Failure(Unit).
     */
    private fun vehicleForState(mainState: BookingState): Result<Unit, String> {
        return when (mainState) {
            is BookingState.TripActivated -> Result.Success(mainState.vehicleId)
            is BookingState.TripPaused -> Result.Success(mainState.vehicleId)
            else -> Result.Failure(Unit)
        }
    }

    /**
     * Used both for states that are neither active nor paused and for the subscription's second
     * callback.
     */
    private fun hide() {
        perform {
            view?.hideLoading()
            view?.hideActions()
        }
    }

    /**
     * trackFinishTrip is a suspend call inside the same perform block, so the storage is opened
     * only after the finish-trip event has been handled.
     */
    fun onEvvoVex() {
        perform {
            trackFinishTrip()
            openStorageAndShowConfirmationDialog()
        }
    }

    fun onEvvoVexCancelled() {
        perform {
            trackFinishTripConfirmationDialogEvent("Cancel Finish Trip")
        }
    }

    /**
     * The command is sent right away, while the tap event is still being tracked in its own
     * launchBackground job. sendCommand gets the factory itself, so the view supplies the String
     * argument when it builds the request.
     */
    fun onEvvoVexConfirmed() {
        perform {
            trackFinishTripConfirmationDialogEvent("Confirm Finish Trip")
            view?.sendCommand(evvoVexFactory)
        }
    }

    private suspend fun openStorage(vehicleId: String): Result<booking3.Result2, Unit> = onBackground {
        openStorageMotorcycleUseCase.execute(vehicleId)
    }

    /**
     * Three steps in a row: load the state, pick the vehicle id, then open its storage. A failure
     * at any step skips the rest and goes straight to showError.
     */
    private suspend fun openStorageAndShowConfirmationDialog() {
        view?.showLoading()

        val vehicle: Result<Unit, String> = when (val mainState = loadMainState()) {
            is Result.Success -> vehicleForState(mainState.value)
            is Result.Failure -> mainState
        }
        // A missing vehicle and a failed storage open both reach the same Failure branch below,
        // and neither error value is inspected.
        val opened = when (vehicle) {
            is Result.Success -> openStorage(vehicle.value)
            is Result.Failure -> vehicle
        }
        // Both branches hide loading first, so the spinner never stays up after this call.
        when (opened) {
            is Result.Success -> {
                view?.hideLoading()
                view?.showTripFinished()
            }
            is Result.Failure -> {
                view?.hideLoading()
                view?.showError()
            }
        }
    }

    /**
     * Loads the active booking, tracks the in-trip event, then calls the pause use case. On
     * success it stores a TripPaused state built from the same booking.
     */
    fun onPauseTrip() {
        perform {
            view?.showLoading()
            val activeBooking: Result<PauseBookingResult, ActiveBooking> = when (val loaded = loadActiveBooking()) {
                is Result.Success -> Result.Success(loaded.value)
                is Result.Failure -> Result.Failure(PauseBookingResult.MainStateUnavailable)
            }
            val paused: Result<PauseBookingResult, ActiveBooking> = when (activeBooking) {
                is Result.Success -> {
                    val booking = activeBooking.value
                    // Tracked before the pause request, so the event is sent even when pausing
                    // fails.
                    Analytics.track(IntripEvent("Intrip", booking.vehicleId), tracker)
                    when (val result = pauseBooking(booking.id)) {
                        is Result.Success -> Result.Success(booking)
                        is Result.Failure -> result
                    }
                }
                is Result.Failure -> activeBooking
            }
            // On success, loading stays visible until the subscription renders the new paused
            // state.
            when (paused) {
                is Result.Success -> setMainStateToPaused(paused.value)
                is Result.Failure -> {
                    view?.hideLoading()
                    // Only PauseBookingFailed leads to showPauseAccepted. MainStateUnavailable and
                    // PauseBookingNotAllowed show the error instead.
                    if (paused.value == PauseBookingResult.PauseBookingFailed) {
                        view?.showPauseAccepted()
                    } else {
                        view?.showError()
                    }
                }
            }
        }
    }

    /**
     * Mirrors onPauseTrip: it tracks a PausedEvent, calls the resume use case and on success
     * stores a TripActivated state.
     */
    fun onResumeTrip() {
        perform {
            view?.showLoading()
            val activeBooking: Result<ResumeBookingResult, ActiveBooking> = when (val loaded = loadActiveBooking()) {
                is Result.Success -> Result.Success(loaded.value)
                is Result.Failure -> Result.Failure(ResumeBookingResult.MainStateUnavailable)
            }
            val resumed: Result<ResumeBookingResult, ActiveBooking> = when (activeBooking) {
                is Result.Success -> {
                    val booking = activeBooking.value
                    Analytics.track(PausedEvent("Paused", booking.vehicleId), tracker)
                    when (val result = resumeBooking(booking.id)) {
                        is Result.Success -> Result.Success(booking)
                        is Result.Failure -> result
                    }
                }
                is Result.Failure -> activeBooking
            }
            when (resumed) {
                is Result.Success -> setMainStateToActivated(resumed.value)
                is Result.Failure -> {
                    view?.hideLoading()
                    // ResumeBookingSucceeded (from Mode.Eco) shows the resume action.
                    // ResumeBookingNotAllowed and the remaining reasons all show the error.
                    when (resumed.value) {
                        ResumeBookingResult.ResumeBookingSucceeded -> view?.showResumeAction()
                        ResumeBookingResult.ResumeBookingNotAllowed -> view?.showError()
                        else -> view?.showError()
                    }
                }
            }
        }
    }

    /**
     * The success value is passed through. Because this when has no else, it must cover every
     * Choice value.
     */
    private suspend fun pauseBooking(bookingId: String): Result<PauseBookingResult, Unit> = onBackground {
        when (val result = pauseBookingUseCase.execute(bookingId)) {
            is Result.Success -> Result.Success(result.value)
            is Result.Failure -> Result.Failure(
                when (result.value) {
                    Choice.Second -> PauseBookingResult.PauseBookingNotAllowed
                    Choice.First -> PauseBookingResult.PauseBookingFailed
                }
            )
        }
    }


    /**
     * Unlike pauseBooking, this when has an else, so any Mode other than Eco and Express maps to
     * ResumeBookingFailed.
     */
    private suspend fun resumeBooking(bookingId: String): Result<ResumeBookingResult, Unit> = onBackground {
        when (val result = resumeBookingUseCase.execute(bookingId)) {
            is Result.Success -> Result.Success(result.value)
            is Result.Failure -> Result.Failure(
                when (result.value) {
                    Mode.Eco -> ResumeBookingResult.ResumeBookingSucceeded
                    Mode.Express -> ResumeBookingResult.ResumeBookingNotAllowed
                    else -> ResumeBookingResult.ResumeBookingFailed
                }
            )
        }
    }


    /**
     * Details are cleared only on success, right before the new fields are set. On failure the
     * error is only logged, so the view keeps whatever details it showed before.
     */
    private fun renderMotorcycle(bookingId: String) {
        perform {
            when (val result = loadBookingWithMotorcycle(bookingId)) {
                is Result.Success -> {
                    val bookingWithMotorcycle = result.value
                    view?.clearDetails()
                    view?.showBookingId(bookingWithMotorcycle.motorcycleLicensePlate)
                    view?.showMotorcycleLabel(bookingWithMotorcycle.motorcycleLabel)
                    view?.showMotorcycleModel(bookingWithMotorcycle.motorcycleModel)
                    view?.showRangeAndFuel(bookingWithMotorcycle.motorcycleRange, bookingWithMotorcycle.motorcycleGauge)
                }
                is Result.Failure -> timber.log.Timber.e("Error getting booking $bookingId: ${result.value}")
            }
        }
    }

    /**
     * The status line shows the booking reference id, not the booking id. The active layout adds
     * the pause action.
     */
    private fun showActivatedState(activated: BookingState.TripActivated) {
        perform {
            renderMotorcycle(activated.bookingId)
            view?.showStatusText(activated.bookingReferenceId)
            view?.hideLoading()
            view?.showActiveActions()
            view?.showPauseAction()
        }
    }

    /**
     * Same as showActivatedState, except it shows the paused actions and the paused hint in place
     * of the pause action.
     */
    private fun showPausedState(paused: BookingState.TripPaused) {
        perform {
            renderMotorcycle(paused.bookingId)
            view?.showStatusText(paused.bookingReferenceId)
            view?.hideLoading()
            view?.showPausedActions()
            view?.showPausedHint()
        }
    }

    /**
     * Started once from onViewReady. Every emitted state is matched again, so going from active to
     * paused swaps the whole layout, and any non-trip state hides loading and the actions.
     */
    private fun subscribeToMainState() = launchBackground {
        val flow = getMainStateStreamUseCase.getMainState()

        // The first callback handles each new state, the second one hides the sheet.
        flow.collectMotorcycle(
            { currentState ->
                when (currentState) {
                    is BookingState.TripActivated -> showActivatedState(currentState)
                    is BookingState.TripPaused -> showPausedState(currentState)
                    else -> hide()
                }
            },
            {
                hide()
            }
        )
    }

    /**
     * The screen and vehicle both come from a fresh state load, not from the value last seen by
     * the subscription. Example: TripActivated with vehicleId "v1" tracks
     * FinishTripEvent("Intrip", "v1").
     */
    private suspend fun trackFinishTrip() {
        val screenAndVehicle: Result<Unit, FinishedTripEventData> = when (val mainState = loadMainState()) {
            is Result.Success -> bookingScreenAndVehicle(mainState.value)
            is Result.Failure -> mainState
        }
        when (screenAndVehicle) {
            is Result.Success -> {
                val bookingScreenVehicle = screenAndVehicle.value
                Analytics.track(FinishTripEvent(bookingScreenVehicle.screen, bookingScreenVehicle.vehicleId), tracker)
            }
            is Result.Failure -> checkReceiver(this)
        }
    }

    /**
     * Wrapped in backgroundWork rather than run inline like trackFinishTrip.
     * onEvvoVexConfirmed therefore sends its command without waiting for this event.
     */
    private fun trackFinishTripConfirmationDialogEvent(viewName: String) = launchBackground {
        // Example: a TripPaused state with viewName "Cancel Finish Trip" tracks
        // UserTapsOnEvent("Paused", "Cancel Finish Trip"). A non-trip state is only logged.
        val screen: Result<Unit, String> = when (val mainState = loadMainState()) {
            is Result.Success -> screenForState(mainState.value)
            is Result.Failure -> mainState
        }
        when (screen) {
            is Result.Success -> Analytics.track(UserTapsOnEvent(screen.value, viewName), tracker)
            is Result.Failure -> timber.log.Timber.e("Unexpected Main State")
        }
    }

    /**
     * The subscription starts only when firstTime is true, so later view-ready callbacks do not
     * start a second collection of the same stream.
     */
    override fun onViewReady(firstTime: Boolean) {
        if (firstTime) {
            subscribeToMainState()
        }
    }

    /**
     * The ActiveBooking fields are copied one for one, except that creationTime becomes
     * bookingActivationTime. setMainStateToPaused uses the same mapping and differs only in the
     * state type.
     */
    private suspend fun setMainStateToActivated(activeBooking: ActiveBooking) = onBackground {
        setMainStateUseCase.updateState(
            BookingState.TripActivated(
                bookingId = activeBooking.id,
                vehicleId = activeBooking.vehicleId,
                vehicleGroupId = activeBooking.vehicleGroupId,
                vehicleType = activeBooking.vehicleType,
                bookingActivationTime = activeBooking.creationTime,
                bookingReferenceId = activeBooking.referenceId))
    }

    private suspend fun setMainStateToPaused(activeBooking: ActiveBooking) = onBackground {
        setMainStateUseCase.updateState(
            BookingState.TripPaused(
                bookingId = activeBooking.id,
                vehicleId = activeBooking.vehicleId,
                vehicleGroupId = activeBooking.vehicleGroupId,
                vehicleType = activeBooking.vehicleType,
                bookingActivationTime = activeBooking.creationTime,
                bookingReferenceId = activeBooking.referenceId))
    }

    /**
     * Holds the screen name and vehicle id that bookingScreenAndVehicle returns and
     * trackFinishTrip passes to FinishTripEvent.
     */
    data class FinishedTripEventData(
        val screen: String,
        val vehicleId: String
    )

    companion object
}

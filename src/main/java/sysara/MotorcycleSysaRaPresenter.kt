package sysara

import app.analytics.Analytics
import booking3.ActiveBooking
import booking3.BookingWithMotorcycle
import booking3.Choice
import booking3.Mode
import result.Result2 as Result
import booking.Status
import deeplink.DeepLinkRequest
import app.analytics.events.UserTapsOnEvent
import app.extensions.collectMotorcycle
import app.ui.lifecycle.LifecycleOwnerContract
import app.deeplink.evvoVexFactory
import mainstate.BookingState
import mapping.toActiveBooking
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

/**
 * Drives the trip sheet from the observed main booking state. It handles pause, resume and finish
 * actions and writes the resulting trip state back.
 */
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
     * Has no success case. Each object is a reason the pause ends without updating the main state.
     */
    private sealed class PauseBookingResult {
        object MainStateUnavailable : PauseBookingResult()
        object PauseBookingFailed : PauseBookingResult()
        object PauseBookingNotAllowed : PauseBookingResult()
    }

    /**
     * ResumeBookingSucceeded is also on the path that does not update the main state. It comes
     * from Mode.Eco and leads to showResumeAction instead of an error.
     */
    private sealed class ResumeBookingResult {
        object MainStateUnavailable : ResumeBookingResult()
        object ResumeBookingFailed : ResumeBookingResult()
        object ResumeBookingNotAllowed : ResumeBookingResult()
        object ResumeBookingSucceeded : ResumeBookingResult()
    }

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
     * Every main-state outcome that is not c_2 becomes Unit, so callers cannot tell why the active
     * booking is missing.
     */
    private suspend fun loadActiveBooking(): arrow.core.Either<Unit, ActiveBooking> = onBackground {
        when (val mainState = loadMainState()) {
            is arrow.core.Either.Right -> mainState.value.toActiveBooking()
            is arrow.core.Either.Left -> arrow.core.Either.Left(Unit)
        }
    }

    private suspend fun loadBookingWithMotorcycle(bookingId: String): arrow.core.Either<Status, BookingWithMotorcycle> = onBackground {
        getBookingWithMotorcycleUseCase.execute(bookingId)
    }

    /**
     * Only TripActivated and TripPaused yield both parts. A TripPaused with vehicleId "v1" gives
     * FinishedTripEventData("Paused", "v1"), and any other state returns whichever lookup failed
     * first.
     */
    private fun bookingScreenAndVehicle(mainState: BookingState): arrow.core.Either<Unit, FinishedTripEventData> {
        return when (val screen = screenForState(mainState)) {
            is arrow.core.Either.Right -> when (val vehicle = vehicleForState(mainState)) {
                is arrow.core.Either.Right -> arrow.core.Either.Right(
                    FinishedTripEventData(
                        screen.d(),
                        vehicle.d()
                    )
                )
                is arrow.core.Either.Left -> vehicle
            }
            is arrow.core.Either.Left -> screen
        }
    }

    private suspend fun loadMainState(): arrow.core.Either<BookingState, BookingState> = onBackground {
        getMainStateUseCase.getMainState()
    }

    /**
     * These strings are the screen values sent in analytics events. Other states return Unit.
     */
    private fun screenForState(mainState: BookingState): arrow.core.Either<Unit, String> {
        return when (mainState) {
            is BookingState.TripPaused -> arrow.core.Either.Right("Paused")
            is BookingState.TripActivated -> arrow.core.Either.Right("Intrip")
            else -> arrow.core.Either.Left(Unit)
        }
    }

    private fun vehicleForState(mainState: BookingState): arrow.core.Either<Unit, String> {
        return when (mainState) {
            is BookingState.TripActivated -> arrow.core.Either.Right(mainState.vehicleId)
            is BookingState.TripPaused -> arrow.core.Either.Right(mainState.vehicleId)
            else -> arrow.core.Either.Left(Unit)
        }
    }

    /**
     * Hides loading and actions but keeps the shown details.
     */
    private fun hide() {
        perform {
            view?.hideLoading()
            view?.hideActions()
        }
    }

    /**
     * Tracking runs first, so the event reads the main state before the storage is opened.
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

    fun onEvvoVexConfirmed() {
        perform {
            trackFinishTripConfirmationDialogEvent("Confirm Finish Trip")
            view?.sendCommand(evvoVexFactory)
        }
    }

    private suspend fun openStorage(vehicleId: String): arrow.core.Either<Result, Unit> = onBackground {
        openStorageMotorcycleUseCase.execute(vehicleId)
    }

    /**
     * Loading is hidden on both outcomes. A failed state load, a state without a vehicle and a
     * failed open all end in the same showError.
     */
    private suspend fun openStorageAndShowConfirmationDialog() {
        view?.showLoading()

        val vehicle = when (val mainState = loadMainState()) {
            is arrow.core.Either.Right -> vehicleForState(mainState.value)
            is arrow.core.Either.Left -> mainState
        }
        val opened = when (vehicle) {
            is arrow.core.Either.Right -> openStorage(vehicle.value)
            is arrow.core.Either.Left -> vehicle
        }
        when (opened) {
            is arrow.core.Either.Right -> {
                view?.hideLoading()
                view?.showTripFinished()
            }
            is arrow.core.Either.Left -> {
                view?.hideLoading()
                view?.showError()
            }
        }
    }

    fun onPauseTrip() {
        perform {
            view?.showLoading()
            // Turns the Unit outcome into MainStateUnavailable so both steps share one result
            // type.
            val activeBooking: arrow.core.Either<PauseBookingResult, ActiveBooking> = when (val loaded = loadActiveBooking()) {
                is arrow.core.Either.Right -> arrow.core.Either.Right(loaded.value)
                is arrow.core.Either.Left -> arrow.core.Either.Left(PauseBookingResult.MainStateUnavailable)
            }
            val paused: arrow.core.Either<PauseBookingResult, ActiveBooking> = when (activeBooking) {
                is arrow.core.Either.Right -> {
                    val booking = activeBooking.d()
                    // Tracked before the request, so the event is sent even when the pause does
                    // not go through.
                    Analytics.track(IntripEvent("Intrip", booking.vehicleId), tracker)
                    when (val result = pauseBooking(booking.id)) {
                        is arrow.core.Either.Right -> arrow.core.Either.Right(booking)
                        is arrow.core.Either.Left -> result
                    }
                }
                is arrow.core.Either.Left -> activeBooking
            }
            // The c_2 branch does not hide loading itself. showPausedState and showActivatedState
            // hide it when they render.
            when (paused) {
                is arrow.core.Either.Right -> setMainStateToPaused(paused.value)
                is arrow.core.Either.Left -> {
                    view?.hideLoading()
                    // PauseBookingFailed (Choice.First) shows the pause-accepted message.
                    // NotAllowed and MainStateUnavailable show the error.
                    if (paused.d() == PauseBookingResult.PauseBookingFailed) {
                        view?.showPauseAccepted()
                    } else {
                        view?.showError()
                    }
                }
            }
        }
    }

    fun onResumeTrip() {
        perform {
            view?.showLoading()
            val activeBooking: arrow.core.Either<ResumeBookingResult, ActiveBooking> = when (val loaded = loadActiveBooking()) {
                is arrow.core.Either.Right -> arrow.core.Either.Right(loaded.value)
                is arrow.core.Either.Left -> arrow.core.Either.Left(ResumeBookingResult.MainStateUnavailable)
            }
            val resumed: arrow.core.Either<ResumeBookingResult, ActiveBooking> = when (activeBooking) {
                is arrow.core.Either.Right -> {
                    val booking = activeBooking.d()
                    // Tracked before the request, as in onPauseTrip.
                    Analytics.track(PausedEvent("Paused", booking.vehicleId), tracker)
                    when (val result = resumeBooking(booking.id)) {
                        is arrow.core.Either.Right -> arrow.core.Either.Right(booking)
                        is arrow.core.Either.Left -> result
                    }
                }
                is arrow.core.Either.Left -> activeBooking
            }
            when (resumed) {
                is arrow.core.Either.Right -> setMainStateToActivated(resumed.value)
                is arrow.core.Either.Left -> {
                    view?.hideLoading()
                    // Only ResumeBookingSucceeded avoids the error view.
                    when (resumed.d()) {
                        ResumeBookingResult.ResumeBookingSucceeded -> view?.showResumeAction()
                        ResumeBookingResult.ResumeBookingNotAllowed -> view?.showError()
                        else -> view?.showError()
                    }
                }
            }
        }
    }

    /**
     * The when has no else, so a new Choice value must be mapped here before this compiles.
     */
    private suspend fun pauseBooking(bookingId: String): arrow.core.Either<PauseBookingResult, Unit> = onBackground {
        when (val result = pauseBookingUseCase.execute(bookingId)) {
            is arrow.core.Either.Right -> arrow.core.Either.Right(result.value)
            is arrow.core.Either.Left -> arrow.core.Either.Left(
                when (result.d()) {
                    Choice.Second -> PauseBookingResult.PauseBookingNotAllowed
                    Choice.First -> PauseBookingResult.PauseBookingFailed
                }
            )
        }
    }


    /**
     * Mode values other than Eco and Express map to ResumeBookingFailed.
     */
    private suspend fun resumeBooking(bookingId: String): arrow.core.Either<ResumeBookingResult, Unit> = onBackground {
        when (val result = resumeBookingUseCase.execute(bookingId)) {
            is arrow.core.Either.Right -> arrow.core.Either.Right(result.value)
            is arrow.core.Either.Left -> arrow.core.Either.Left(
                when (result.d()) {
                    Mode.Eco -> ResumeBookingResult.ResumeBookingSucceeded
                    Mode.Express -> ResumeBookingResult.ResumeBookingNotAllowed
                    else -> ResumeBookingResult.ResumeBookingFailed
                }
            )
        }
    }


    /**
     * Details are cleared only once the load returns c_2. On the other outcome the error is only
     * logged, and the earlier details stay on screen.
     */
    private fun renderMotorcycle(bookingId: String) {
        perform {
            when (val result = loadBookingWithMotorcycle(bookingId)) {
                is arrow.core.Either.Right -> {
                    val bookingWithMotorcycle = result.d()
                    view?.clearDetails()
                    // The booking-id slot shows the licence plate, not the booking id.
                    view?.showBookingId(bookingWithMotorcycle.motorcycleLicensePlate)
                    view?.showMotorcycleLabel(bookingWithMotorcycle.motorcycleLabel)
                    view?.showMotorcycleModel(bookingWithMotorcycle.motorcycleModel)
                    view?.showRangeAndFuel(bookingWithMotorcycle.motorcycleRange, bookingWithMotorcycle.motorcycleGauge)
                }
                is arrow.core.Either.Left -> timber.log.Timber.a.c("Error getting booking $bookingId: ${result.value}")
            }
        }
    }

    /**
     * The status text is the reference id, not the booking id used to load the motorcycle.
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
     * Any state other than activated or paused hides the sheet, as does the second callback.
     */
    private fun subscribeToMainState() = backgroundWork {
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
     * Only activated and paused states produce a FinishTripEvent.
     */
    private suspend fun trackFinishTrip() {
        val screenAndVehicle = when (val mainState = loadMainState()) {
            is arrow.core.Either.Right -> bookingScreenAndVehicle(mainState.value)
            is arrow.core.Either.Left -> mainState
        }
        when (screenAndVehicle) {
            is arrow.core.Either.Right -> {
                val bookingScreenVehicle = screenAndVehicle.d()
                Analytics.track(FinishTripEvent(bookingScreenVehicle.screen, bookingScreenVehicle.vehicleId), tracker)
            }
            is arrow.core.Either.Left -> checkReceiver(this)
        }
    }

    /**
     * Wrapped in backgroundWork rather than run inline like trackFinishTrip.
     * onEvvoVexConfirmed therefore sends its command without waiting for this event.
     */
    private fun trackFinishTripConfirmationDialogEvent(viewName: String) = backgroundWork {
        val screen = when (val mainState = loadMainState()) {
            is arrow.core.Either.Right -> screenForState(mainState.value)
            is arrow.core.Either.Left -> mainState
        }
        when (screen) {
            is arrow.core.Either.Right -> Analytics.track(UserTapsOnEvent(screen.value, viewName), tracker)
            is arrow.core.Either.Left -> timber.log.Timber.a.c("Unexpected Main State")
        }
    }

    /**
     * Subscribing only on the first call keeps a recreated view from adding a second collector on
     * the state stream.
     */
    override fun onViewReady(firstTime: Boolean) {
        if (firstTime) {
            subscribeToMainState()
        }
    }

    /**
     * referenceId is stored as bookingReferenceId, which later becomes the status text.
     */
    private suspend fun setMainStateToActivated(activeBooking: ActiveBooking) = onBackground {
        setMainStateUseCase.updateState(
            BookingState.TripActivated(
                bookingId = activeBooking.id,
                vehicleId = activeBooking.vehicleId,
                vehicleGroupId = activeBooking.vehicleGroupId,
                vehicleType = activeBooking.vehicleType,
                creationTime = activeBooking.creationTime,
                bookingReferenceId = activeBooking.referenceId))
    }

    /**
     * Same field mapping as setMainStateToActivated. Only the state type differs.
     */
    private suspend fun setMainStateToPaused(activeBooking: ActiveBooking) = onBackground {
        setMainStateUseCase.updateState(
            BookingState.TripPaused(
                bookingId = activeBooking.id,
                vehicleId = activeBooking.vehicleId,
                vehicleGroupId = activeBooking.vehicleGroupId,
                vehicleType = activeBooking.vehicleType,
                creationTime = activeBooking.creationTime,
                bookingReferenceId = activeBooking.referenceId))
    }

    data class FinishedTripEventData(
        val screen: String,
        val vehicleId: String
    )

    companion object
}

/*
 * Drives a booking panel that shows the current trip as active or paused and lets the user pause,
 * resume or finish it. After the first attach it collects the main booking-state stream. Activated
 * and paused states fetch the booking, render it and switch the pause/resume controls, while any
 * other state hides the panel. Pause and resume taps read the current state once, call the
 * matching use case, and on success write the opposite state back through the update use case;
 * failures hide progress and pick a message. Result here puts the error type first and the value
 * second.
 */
package talnotor.sysara.presentation

import app.analytics.Analytics.track
import app.analytics.events.UserTapsOnEvent
import app.deeplink.evvoVexFactory
import app.domain.usecase.GetMainStateUseCase
import app.domain.usecase.ObserveMainStateUseCase
import app.domain.usecase.UpdateBookingStateUseCase
import app.extensions.collectTalnoTor
import app.mobility.BookingEvent
import app.mobility.VehicleType
import app.ui.lifecycle.LifecycleOwnerContract
import booking8.BookingStep
import booking8.BookingWithTalnoTor
import booking8.BookingEvent as ResumeBookingError
import booking.usecase.BookingFetcher
import booking.usecase.BookingPauser
import booking.usecase.BookingResumer
import deeplink.DeepLinkRequest
import tripevents.IntripEvent
import tripevents.PausedEvent
import presentation.LifecyclePresenter
import kotlinx.coroutines.Job
import logging.Logger
import result.Result2 as Result
import result.failure
import result.success
import result.toResult2
import app.analytics.Tracker

/**
 * Keeps no fields beyond its injected use cases and tracker; every pause, resume or tracking
 * decision re-reads the current main state rather than remembering what the stream last delivered.
 */
class TalnoTorSysaRaPresenter(
    private val getMainStateStreamUseCase: ObserveMainStateUseCase,
    private val setMainStateUseCase: UpdateBookingStateUseCase,
    private val getMainStateUseCase: GetMainStateUseCase,
    private val getBookingWithTalnotorUseCase: BookingFetcher,
    private val resumeBookingUseCase: BookingResumer,
    private val pauseBookingUseCase: BookingPauser,
    private val tracker: Tracker
) : LifecyclePresenter<TalnoTorSysaRaPresenter.SysaRaView>() {

    companion object {}

    /**
     * Failure marks a booking fetch that failed; NoBooking marks a main state that is neither
     * activated nor paused, or that could not be read.
     */
    sealed class BookingError {
        object Failure : BookingError()
        object NoBooking : BookingError()
    }

    /**
     * Snapshot of the fields that both TripActivated and TripPaused carry, so either event can be
     * rebuilt from it; creationTime holds the event's bookingActivationTime, not a separate
     * timestamp.
     */
    data class ActiveBooking(
        val id: String,
        val vehicleId: String,
        val vehicleGroupId: String,
        val vehicleType: VehicleType?,
        val creationTime: Long,
        val referenceId: String
    )

    /**
     * Every call goes through the nullable view, so calls made while no view is attached are
     * skipped.
     */
    interface SysaRaView : LifecycleOwnerContract {
        fun showProgress()
        fun hideProgress()
        fun showSysaRa()
        fun hideSysaRa()
        fun showError()
        fun showConflict()
        fun showPauseRejected()
        fun showBooking(booking: BookingWithTalnoTor)
        fun showActiveIndicator()
        fun showPauseButton()
        fun showResumeButton()
        fun showPausedIndicator()

        fun dismiss()
        /**
         * Receives a function that builds a DeepLinkRequest from a String; which String is passed
         * is up to the view.
         */
        fun navigate(command: (String) -> DeepLinkRequest)
    }

    /**
     * Subscribes only on the first attach, so re-attaching the view does not start a second
     * collector of the state stream.
     */
    override fun onViewAttached(firstTime: Boolean) {
        if (firstTime) {
            subscribeToMainState()
        }
    }

    fun onSysaRaDismissed() {
        view?.dismiss()
    }

    fun onEvvoVexCancelled() {
        perform {
            trackFinishTripConfirmationDialogEvent("Cancel Finish Trip")
        }
    }

    /**
     * The tracking job is launched and navigation follows without waiting for it, so the event's
     * screen label comes from whatever state the job reads when it runs.
     */
    fun onFinishTripConfirmed() {
        trackFinishTripConfirmationDialogEvent("Confirm Finish Trip")
        view?.navigate(evvoVexFactory)
    }

    /**
     * Three stages each pass a Result forward: read the active booking, pause it remotely, then
     * store the paused state. A missing booking becomes Ignored and reaches the generic error;
     * only a Pending step from the pause use case becomes Rejected. On success progress is not
     * hidden here; only the failure branch and the stream handlers hide it.
     */
    fun onPauseTrip() {
        perform {
            view?.showProgress()
            val activeBooking = when (val result = getActiveBooking()) {
                is Result.Success -> Result.Success(result.value)
                is Result.Failure -> Result.Failure(PauseTripResult.Ignored)
            }
            val pausedBooking = when (activeBooking) {
                is Result.Success -> {
                    val booking = activeBooking.value
                    // Tracked before the pause call with the "Intrip" label of the state being
                    // left, so the event is sent even when pausing then fails.
                    track(IntripEvent("Intrip", booking.vehicleId), tracker)
                    when (val paused = pauseBooking(booking.id)) {
                        is Result.Success -> Result.Success(booking)
                        is Result.Failure -> paused
                    }
                }
                is Result.Failure -> activeBooking
            }
            when (pausedBooking) {
                is Result.Success -> {
                    setMainStateToPaused(pausedBooking.value)
                }
                is Result.Failure -> {
                    view?.hideProgress()
                    // Ignored and Accepted both land in else, so they show the generic error.
                    when (pausedBooking.error) {
                        PauseTripResult.Rejected -> view?.showPauseRejected()
                        else -> view?.showError()
                    }
                }
            }
        }
    }

    /**
     * Mirrors onPauseTrip with the resume use case: it tracks with the "Paused" label and on
     * success writes TripActivated built from the same booking. Only a Cancelled error maps to
     * Conflict and shows the conflict message; Closed and every other error show the generic
     * error.
     */
    fun onResumeTrip() {
        perform {
            view?.showProgress()
            val activeBooking = when (val result = getActiveBooking()) {
                is Result.Success -> Result.Success(result.value)
                is Result.Failure -> Result.Failure(ResumeBookingResult.Success)
            }
            val resumedBooking = when (activeBooking) {
                is Result.Success -> {
                    val booking = activeBooking.value
                    track(PausedEvent("Paused", booking.vehicleId), tracker)
                    when (val resumed = resumeBooking(booking.id)) {
                        is Result.Success -> Result.Success(booking)
                        is Result.Failure -> resumed
                    }
                }
                is Result.Failure -> activeBooking
            }
            when (resumedBooking) {
                is Result.Success -> {
                    setMainStateToActivated(resumedBooking.value)
                }
                is Result.Failure -> {
                    view?.hideProgress()
                    when (resumedBooking.error) {
                        ResumeBookingResult.Conflict -> view?.showConflict()
                        ResumeBookingResult.NotAllowed -> view?.showError()
                        else -> view?.showError()
                    }
                }
            }
        }
    }

    /**
     * The returned Job is not kept; onViewAttached calls this only once. Activated and paused
     * events render the panel; any other booking event and any emission routed to onOther hide it.
     */
    private fun subscribeToMainState(): Job =
        launchBackground {
            getMainStateStreamUseCase.getMainState()
                .collectTalnoTor(
                    onTalnoTor = {
                        when (it) {
                            is BookingEvent.TripActivated -> showActivatedState(it)
                            is BookingEvent.TripPaused -> showPausedState(it)
                            else -> hide()
                        }
                    },
                    onOther = {
                        hide()
                    }
                )
        }

    /**
     * Pause controls and the active indicator are set in this block, while showBookingInfo starts
     * its own perform block and renders the booking when its fetch returns.
     */
    private fun showActivatedState(state: BookingEvent.TripActivated) {
        perform {
            showBookingInfo(state.bookingId)
            view?.hideProgress()
            view?.showPauseButton()
            view?.showActiveIndicator()
        }
    }

    private fun showPausedState(state: BookingEvent.TripPaused) {
        perform {
            showBookingInfo(state.bookingId)
            view?.hideProgress()
            view?.showResumeButton()
            view?.showPausedIndicator()
        }
    }

    /**
     * A fetch failure is logged and only hides progress; the panel's earlier content and
     * visibility are left unchanged.
     */
    private fun showBookingInfo(bookingId: String) {
        perform {
            when (val result = getBookingWithTalnotor(bookingId)) {
                is Result.Success -> {
                    view?.hideProgress()
                    renderBooking(result.value)
                }
                is Result.Failure -> {
                    Logger.error("Error getting booking with kick scooter")
                    view?.hideProgress()
                }
            }
        }
    }

    /**
     * Fills in the booking before making the panel visible.
     */
    private fun renderBooking(booking: BookingWithTalnoTor) {
        view?.showBooking(booking)
        view?.showSysaRa()
    }

    /**
     * Collapses any fetch error into BookingError.Failure, dropping the use case's own error
     * detail.
     */
    private suspend fun getBookingWithTalnotor(bookingId: String): Result<BookingError, BookingWithTalnoTor> =
        onBackground {
            when (val result = getBookingWithTalnotorUseCase.fetchBooking(bookingId)) {
                is Result.Success -> Result.Success(result.value)
                is Result.Failure -> Result.Failure(BookingError.Failure)
            }
        }

    /**
     * Activated and paused states yield the same ActiveBooking, so pause and resume share this
     * lookup; any other state, or an unreadable one, gives NoBooking. Example: a TripPaused with
     * bookingId "b1" gives ActiveBooking(id = "b1", ...), which resume turns back into a
     * TripActivated with identical fields.
     */
    private suspend fun getActiveBooking(): Result<BookingError, ActiveBooking> =
        onBackground {
            when (val mainState = getMainState()) {
                is Result.Success -> when (val state = mainState.value) {
                    is BookingEvent.TripActivated -> {
                        success(
                            ActiveBooking(
                                state.bookingId,
                                state.vehicleId,
                                state.vehicleGroupId,
                                state.vehicleType,
                                state.bookingActivationTime,
                                state.bookingReferenceId
                            )
                        )
                    }
                    is BookingEvent.TripPaused -> {
                        success(
                            ActiveBooking(
                                state.bookingId,
                                state.vehicleId,
                                state.vehicleGroupId,
                                state.vehicleType,
                                state.bookingActivationTime,
                                state.bookingReferenceId
                            )
                        )
                    }
                    else -> {
                        failure(BookingError.NoBooking)
                    }
                }
                is Result.Failure -> failure(BookingError.NoBooking)
            }
        }

    /**
     * Every failure of the one-shot state read becomes a null error; callers only branch on
     * success or failure.
     */
    private suspend fun getMainState(): Result<Nothing?, BookingEvent> =
        onBackground { getMainStateUseCase.getMainStateValue().toResult2().mapError { null } }

    /**
     * Error kinds from resuming; only Conflict gets its own message in onResumeTrip.
     */
    private sealed class ResumeBookingResult {
        object Success : ResumeBookingResult()
        object Other : ResumeBookingResult()
        object NotAllowed : ResumeBookingResult()
        object Conflict : ResumeBookingResult()
    }

    /**
     * Cancelled becomes Conflict and Closed becomes NotAllowed; every other resume error becomes
     * Other.
     */
    private suspend fun resumeBooking(bookingId: String): Result<ResumeBookingResult, Unit> =
        onBackground {
            when (val result = resumeBookingUseCase.resumeBooking(bookingId)) {
                is Result.Success -> Result.Success(result.value)
                is Result.Failure -> Result.Failure(
                    when (result.error) {
                        ResumeBookingError.Cancelled -> ResumeBookingResult.Conflict
                        ResumeBookingError.Closed -> ResumeBookingResult.NotAllowed
                        else -> ResumeBookingResult.Other
                    }
                )
            }
        }

    /**
     * Copies creationTime back into bookingActivationTime, so the activation time survives a
     * pause-and-resume round trip.
     */
    private suspend fun setMainStateToActivated(activeBooking: ActiveBooking) =
        onBackground {
            setMainStateUseCase.updateState(
                BookingEvent.TripActivated(
                    bookingId = activeBooking.id,
                    vehicleId = activeBooking.vehicleId,
                    vehicleGroupId = activeBooking.vehicleGroupId,
                    vehicleType = activeBooking.vehicleType,
                    bookingActivationTime = activeBooking.creationTime,
                    bookingReferenceId = activeBooking.referenceId
                )
            )
        }

    /**
     * Ignored stands for "no active booking"; Rejected and Accepted come from the pause use case's
     * error.
     */
    private sealed class PauseTripResult {
        object Ignored : PauseTripResult()
        object Rejected : PauseTripResult()
        object Accepted : PauseTripResult()
    }

    /**
     * Confirmed becomes Accepted and Pending becomes Rejected; the when has no else, so these two
     * must be all of BookingStep's cases for it to compile.
     */
    private suspend fun pauseBooking(id: String): Result<PauseTripResult, Unit> =
        onBackground {
            when (val result = pauseBookingUseCase.pauseBooking(id)) {
                is Result.Success -> Result.Success(result.value)
                is Result.Failure -> Result.Failure(
                    when (result.error) {
                        BookingStep.Confirmed -> PauseTripResult.Accepted
                        BookingStep.Pending -> PauseTripResult.Rejected
                    }
                )
            }
        }

    /**
     * Writes TripPaused with the snapshot's fields; onPauseTrip calls this only after the pause
     * call succeeded.
     */
    private suspend fun setMainStateToPaused(activeBooking: ActiveBooking) =
        onBackground {
            setMainStateUseCase.updateState(
                BookingEvent.TripPaused(
                    bookingId = activeBooking.id,
                    vehicleId = activeBooking.vehicleId,
                    vehicleGroupId = activeBooking.vehicleGroupId,
                    vehicleType = activeBooking.vehicleType,
                    bookingActivationTime = activeBooking.creationTime,
                    bookingReferenceId = activeBooking.referenceId
                )
            )
        }

    /**
     * Used for every state that is neither activated nor paused, and also clears any progress
     * still showing.
     */
    private fun hide() {
        perform {
            view?.hideProgress()
            view?.hideSysaRa()
        }
    }

    /**
     * The `view` parameter shadows the presenter's view, so inside this block `view` is the
     * tapped-button label, not the SysaRaView.
     */
    private fun trackFinishTripConfirmationDialogEvent(view: String): Job = launchBackground {
        // A failed state read carries a null error, which fits Unit? and passes straight through;
        // a readable state that is neither activated nor paused fails with Unit from
        // mainStateLabel.
        val label: Result<Unit?, String> = when (val mainState = getMainState()) {
            is Result.Success -> mainStateLabel(mainState.value)
            is Result.Failure -> mainState
        }
        when (label) {
            is Result.Success -> {
                // Example: confirming on a paused trip sends screen = "Paused" and view = "Confirm
                // Finish Trip".
                track(UserTapsOnEvent(screen = label.value, view = view), tracker)
            }
            is Result.Failure -> {
                Logger.error("Unexpected Main State")
            }
        }
    }

    /**
     * Uses the same "Intrip" and "Paused" strings as the pause and resume tracking, so the dialog
     * events share those screen names.
     */
    private fun mainStateLabel(mainState: BookingEvent): Result<Unit, String> {
        return when (mainState) {
            is BookingEvent.TripActivated -> success("Intrip")
            is BookingEvent.TripPaused -> success("Paused")
            else -> failure(Unit)
        }
    }

}

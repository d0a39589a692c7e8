/*
 * Drives a bicycle trip screen from a stream of main booking states: it shows active or paused
 * trip details and handles pause, resume and finish-trip taps. On the first view attach it starts
 * collecting the state stream. TripActivated and TripPaused load the booking by id and show the
 * matching controls, or a booking-only layout when the pause feature flag is off, and any other
 * state hides the booking. Pause and resume read a snapshot of the main state into an
 * ActiveBooking and call a session use case; on success they write the opposite trip state through
 * the update use case. Failures become private sealed objects that choose which error view to
 * show.
 */
package sysara.presentation

import app.analytics.Tracker
import tripevents.IntripEvent as TripIntripEvent
import tripevents.PausedEvent as TripPausedEvent
import app.analytics.events.UserTapsOnEvent
import app.analytics.Analytics.track
import app.booking26.BookingWithBicycle
import app.booking26.PaymentStatus
import app.booking26.ReturnStatus
import app.config2.AppFeatures as AppFeatureValues
import app.deeplink.evvoVexFactory
import app.domain.usecase.GetMainStateUseCase
import app.domain.usecase.ObserveMainStateUseCase
import app.domain.usecase.UpdateBookingStateUseCase
import app.extensions.collectBicycle
import logging.Logger as Logger2
import app.mobility.BookingEvent
import app.mobility.BookingEvent.TripActivated
import app.mobility.BookingEvent.TripPaused
import app.mobility.VehicleType
import app.ui.lifecycle.LifecycleOwnerContract
import result.Result2
import result.Result2.Failure
import result.Result2.Success
import result.toResult2
import result.failure
import result.success
import deeplink.DeepLinkRequest
import presentation.LifecyclePresenter
import session.usecase.GetSession
import session.usecase.PauseSession
import session.usecase.ResumeSession

/**
 * Three main-state use cases split the work: a stream drives the display, a one-off read serves
 * pause, resume and tracking, and an updater is called only after a successful pause or resume.
 */
class BicycleSysaRaPresenter(
    private val appFeatureValues: AppFeatureValues,
    private val getMainStateStreamUseCase: ObserveMainStateUseCase,
    private val setMainStateUseCase: UpdateBookingStateUseCase,
    private val getMainStateUseCase: GetMainStateUseCase,
    private val getBookingWithBicycleUseCase: GetSession,
    private val resumeBookingUseCase: ResumeSession,
    private val pauseBookingUseCase: PauseSession,
    private val tracker: Tracker
) : LifecyclePresenter<BicycleSysaRaPresenter.BicycleSysaRaView>() {

    /**
     * Every call site uses view?, so callbacks made while no view is attached are skipped.
     */
    interface BicycleSysaRaView : LifecycleOwnerContract {
        fun showBooking(booking: BookingWithBicycle)

        fun showActivated()

        fun showActivatedFeatures()

        fun showPausedFeatures()

        fun hideActiveBooking()

        fun hideProgress()

        fun showProgress()

        fun showPaused()

        fun showResumed()

        fun showPausedBanner()

        fun reset()

        fun runCommand(command: (String) -> DeepLinkRequest)

        fun showError()

        fun showErrorState()

        fun showPauseFeatureHidden()

        fun onBookingShown()
    }

    companion object {
        /**
         * PAUSED and INTRIP label the trip state in analytics events, and FINISH_TRIP ends the
         * view names of finish-trip dialog taps, e.g. "Cancel Finish Trip".
         */
        const val FINISH_TRIP = "Finish Trip"
        const val PAUSED = "Paused"
        const val INTRIP = "Intrip"
    }

    /**
     * Holds the six fields shared by TripActivated and TripPaused, so a pause or resume can
     * rebuild the opposite state with the same ids; creationTime carries bookingActivationTime.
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
     * ResumeUnknownError is used when the main state holds no active or paused trip; the other
     * cases come from the resume use case's PaymentStatus.
     */
    private sealed class ResumeBookingFailure {
        object ResumeUnknownError : ResumeBookingFailure()
        object ResumeNotAllowed : ResumeBookingFailure()
        object ResumeBookingMissing : ResumeBookingFailure()
        object ResumeNotPaused : ResumeBookingFailure()
        object ResumeNotAllowedWhileActive : ResumeBookingFailure()
    }

    /**
     * NotPausable is used when the main state holds no active or paused trip; the other cases come
     * from the pause use case's ReturnStatus.
     */
    private sealed class PauseBookingFailure {
        object NotPausable : PauseBookingFailure()
        object PauseRejected : PauseBookingFailure()
        object BookingNotFound : PauseBookingFailure()
        object PauseUnavailable : PauseBookingFailure()
    }

    /**
     * ActiveBookingMissing covers a failed main-state read as well as a state that is neither trip
     * state; BookingLookupFailed covers any failure of the session lookup.
     */
    sealed class BookingError {
        object BookingLookupFailed : BookingError()
        object ActiveBookingMissing : BookingError()
    }

    /**
     * Both trip states give identical ActiveBooking values, so callers can't tell from the result
     * whether the trip was active or paused.
     */
    private suspend fun getActiveBooking() = await {
        when (val mainState = getMainState()) {
            is Success -> {
                when (val state = mainState.value) {
                    is TripActivated -> {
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

                    is TripPaused -> {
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
                        failure(BookingError.ActiveBookingMissing)
                    }
                }
            }

            is Failure -> failure(BookingError.ActiveBookingMissing)
        }
    }

    /**
     * Drops the use case's error value, so every lookup failure looks the same to callers, which
     * only log it.
     */
    private suspend fun getBookingWithBicycle(bookingId: String): Result2<BookingError, BookingWithBicycle> = await {
        when (val bookingWithBicycle = getBookingWithBicycleUseCase.execute(bookingId)) {
            is Success -> success(bookingWithBicycle.value)
            is Failure -> failure(BookingError.BookingLookupFailed)
        }
    }

    /**
     * With Unit as the error type, a Failure here carries no value. That lets
     * trackFinishTripConfirmationDialogEvent pass it on unchanged as its label result.
     */
    private suspend fun getMainState(): Result2<Unit, BookingEvent> = await {
        getMainStateUseCase.getMainStateValue().toResult2().mapError { }
    }

    /**
     * TripPaused gives "Paused", TripActivated gives "Intrip", and any other state fails with
     * Unit, the same error type getMainState uses.
     */
    private fun mainStateLabel(mainState: BookingEvent): Result2<Unit, String> = when (mainState) {
        is TripPaused -> success(PAUSED)
        is TripActivated -> success(INTRIP)
        else -> failure(Unit)
    }

    /**
     * The feature flag is read again on each state emission, so with the flag off both trip states
     * show the same booking-only layout.
     */
    private fun handleTripActivatedState(bookingId: String) {
        perform {
            if (appFeatureValues.isPauseFeatureEnabled()) {
                showActivatedState(bookingId)
            } else {
                hidePauseFeature(bookingId)
            }
        }
    }

    private fun handleTripPausedState(bookingId: String) {
        perform {
            if (appFeatureValues.isPauseFeatureEnabled()) {
                showPausedState(bookingId)
            } else {
                hidePauseFeature(bookingId)
            }
        }
    }

    /**
     * Used for every state other than the two trip states and when the state stream reports an
     * error.
     */
    private fun hide() {
        perform {
            view?.hideProgress()
            view?.hideActiveBooking()
        }
    }

    /**
     * Still loads and shows the booking, but shows the pause-hidden layout instead of the active
     * or paused controls.
     */
    private fun hidePauseFeature(bookingId: String) {
        perform {
            showBookingInfo(bookingId)
            view?.hideProgress()
            view?.showPauseFeatureHidden()
        }
    }

    /**
     * Success passes the use case's value through unchanged. Each ReturnStatus of a failure maps
     * to one PauseBookingFailure, and onPauseTrip picks the view from that.
     */
    private suspend fun pauseBooking(bookingId: String) = await {
        when (val pauseBookingResponse = pauseBookingUseCase.execute(bookingId)) {
            is Success -> success(pauseBookingResponse.value)
            is Failure -> {
                when (pauseBookingResponse.value) {
                    ReturnStatus.Accepted -> failure(PauseBookingFailure.PauseRejected)
                    ReturnStatus.Rejected -> failure(PauseBookingFailure.BookingNotFound)
                    ReturnStatus.Cancelled -> failure(PauseBookingFailure.PauseUnavailable)
                }
            }
        }
    }

    /**
     * onBookingShown is called only after showBooking, so the view is told once the booking has
     * been handed over.
     */
    private fun displayBooking(booking: BookingWithBicycle) {
        view?.showBooking(booking)
        view?.onBookingShown()
    }

    /**
     * A failure's PaymentStatus picks the ResumeBookingFailure; any status not listed here gives
     * ResumeNotAllowed.
     */
    private suspend fun resumeBooking(bookingId: String) = await {
        when (val resumeBookingResponse = resumeBookingUseCase.execute(bookingId)) {
            is Success -> success(resumeBookingResponse.value)
            is Failure -> when (resumeBookingResponse.value) {
                PaymentStatus.Refunded -> failure(ResumeBookingFailure.ResumeNotPaused)
                PaymentStatus.PaymentPending -> failure(ResumeBookingFailure.ResumeBookingMissing)
                PaymentStatus.PaymentFailed -> failure(ResumeBookingFailure.ResumeNotAllowedWhileActive)
                else -> failure(ResumeBookingFailure.ResumeNotAllowed)
            }
        }
    }

    /**
     * Rebuilds TripActivated from the snapshot, keeping the ids, vehicle type and activation time
     * unchanged.
     */
    private suspend fun setMainStateToActivated(activeBooking: ActiveBooking) = await {
        setMainStateUseCase.updateState(
            TripActivated(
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
     * The counterpart of setMainStateToActivated: the same fields are written back as TripPaused.
     */
    private suspend fun setMainStateToPaused(activeBooking: ActiveBooking) = await {
        setMainStateUseCase.updateState(
            TripPaused(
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
     * Each trip-state emission reloads the booking through showBookingInfo, which also calls
     * hideProgress on both lookup outcomes.
     */
    private fun showActivatedState(bookingId: String) {
        perform {
            showBookingInfo(bookingId)
            view?.hideProgress()
            view?.showActivatedFeatures()
            view?.showActivated()
        }
    }

    /**
     * Both outcomes hide the progress; on failure only a log line is written and no booking view
     * call is made.
     */
    private fun showBookingInfo(bookingId: String) {
        perform {
            when (val result = getBookingWithBicycle(bookingId)) {
                is Success -> {
                    val booking = result.value
                    view?.hideProgress()
                    displayBooking(booking)
                }

                is Failure -> {
                    Logger2.log("Error getting booking with bicycle")
                    view?.hideProgress()
                }
            }
        }
    }

    /**
     * Same steps as showActivatedState, but with the paused controls and the paused banner.
     */
    private fun showPausedState(bookingId: String) {
        perform {
            showBookingInfo(bookingId)

            view?.hideProgress()
            view?.showPausedFeatures()
            view?.showPausedBanner()
        }
    }

    /**
     * Started only on the first attach, so reattaching the view doesn't add a second collector.
     * The second lambda passed to collectBicycle also hides the booking.
     */
    private fun subscribeToMainState() = launchBackground {
        getMainStateStreamUseCase.getMainState().collectBicycle({ mainState ->
            when (mainState) {
                is TripActivated -> handleTripActivatedState(mainState.bookingId)
                is TripPaused -> handleTripPausedState(mainState.bookingId)
                else -> hide()
            }
        }, { hide() })
    }

    /**
     * For example, confirming while the main state is TripPaused tracks UserTapsOnEvent("Paused",
     * "Confirm Finish Trip"); a failed state read or any other state only logs "Unexpected Main
     * State".
     */
    private fun trackFinishTripConfirmationDialogEvent(viewName: String) = launchBackground {
        // The tracked label depends on whether the trip is currently active or paused
        val label: Result2<Unit, String> = when (val mainState = getMainState()) {
            is Success -> mainStateLabel(mainState.value)
            is Failure -> mainState
        }
        when (label) {
            is Success -> track(UserTapsOnEvent(label.value, viewName), tracker)
            is Failure -> Logger2.log("Unexpected Main State")
        }
    }

    /**
     * Only resets the view; nothing is tracked for a dismissal.
     */
    fun onFinishTripDismissed() {
        view?.reset()
    }

    fun onEvvoVexCancelled() {
        perform {
            trackFinishTripConfirmationDialogEvent("Cancel $FINISH_TRIP")
        }
    }

    /**
     * Starts tracking of the confirmation, then hands evvoVexFactory to the view to run as a
     * command in the same call.
     */
    fun onFinishTripConfirmed() {
        trackFinishTripConfirmationDialogEvent("Confirm $FINISH_TRIP")
        view?.runCommand(evvoVexFactory)
    }

    /**
     * The INTRIP event is tracked as soon as a booking is found, whether or not the pause then
     * succeeds. On success the block returns early: it skips hideProgress and the error mapping
     * and sets the main state to TripPaused instead.
     */
    fun onPauseTrip() {
        perform {
            view?.showProgress()
            val failure = when (val activeBooking = getActiveBooking()) {
                is Success -> {
                    track(TripIntripEvent(INTRIP, activeBooking.value.vehicleId), tracker)
                    when (val pauseBookingError = pauseBooking(activeBooking.value.id)) {
                        is Success -> {
                            setMainStateToPaused(activeBooking.value)
                            return@perform
                        }

                        is Failure -> pauseBookingError.value
                    }
                }

                is Failure -> PauseBookingFailure.NotPausable
            }

            // Reached only on failure, including NotPausable when no active or paused trip is
            // found.
            view?.hideProgress()

            // PauseRejected shows the paused view and PauseUnavailable the error state;
            // NotPausable and BookingNotFound both fall through to showError.
            when (failure) {
                PauseBookingFailure.PauseRejected -> view?.showPaused()
                PauseBookingFailure.PauseUnavailable -> view?.showErrorState()
                else -> view?.showError()
            }
        }
    }

    /**
     * Mirrors onPauseTrip. PAUSED is tracked with the vehicle id once a booking is found, and on
     * success the main state becomes TripActivated and the block returns before hideProgress.
     */
    fun onResumeTrip() {
        perform {
            view?.showProgress()
            val failure = when (val activeBooking = getActiveBooking()) {
                is Success -> {
                    track(TripPausedEvent(PAUSED, activeBooking.value.vehicleId), tracker)

                    when (val resumeBookingError = resumeBooking(activeBooking.value.id)) {
                        is Success -> {
                            setMainStateToActivated(activeBooking.value)
                            return@perform
                        }

                        is Failure -> resumeBookingError.value
                    }
                }

                is Failure -> ResumeBookingFailure.ResumeUnknownError
            }

            view?.hideProgress()

            // ResumeBookingMissing and every unlisted failure, including ResumeUnknownError and
            // ResumeNotAllowed, end in showError.
            when (failure) {
                ResumeBookingFailure.ResumeNotPaused -> view?.showResumed()
                ResumeBookingFailure.ResumeBookingMissing -> view?.showError()
                ResumeBookingFailure.ResumeNotAllowedWhileActive -> view?.showErrorState()
                else -> view?.showError()
            }
        }
    }

    /**
     * Later attaches start nothing new.
     */
    override fun onViewAttached(isFirstTime: Boolean) {
        if (isFirstTime) {
            subscribeToMainState()
        }
    }
}

/*
 * Drives a toolbar view for a trip that is activated or paused. A collector on a background scope
 * receives main-state events and loads the booking each event names. It then shows either the
 * booking's reservation window or a live counter of time elapsed since activation. latestMainState
 * holds the newest event, so a booking load that finishes after a newer event is dropped.
 * pollingJob holds the single counter job; it is replaced when a new counter starts and cancelled
 * when no trip is active. Public handlers re-read the current main state on demand to answer
 * detail, update, options and stop actions.
 */
package velsabex.presentation

import app.booking.usecase2.StopBookingPollingUseCase
import app.booking20.BookingLoader
import app.domain.usecase.GetMainStateUseCase
import app.domain.usecase.ObserveMainStateUseCase
import app.domain.usecase.ResetUseCase
import app.domain.usecase.SetVisibilityUseCase
import app.format.DateFormatter
import app.format.DurationFormatter
import app.mobility.BookingEvent
import app.threading.UseCaseFactory
import app.ui.lifecycle.LifecycleOwnerContract
import app.ui.util.checkReceiver
import app.ui.util.isSameDay
import booking13.Booking
import booking13.BookingStatus2 as BookingStatus
import device.DateTimeProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import logging.Logger
import presentation.LifecyclePresenter
import result.Result2 as Result
import result.failure
import result.toResult2
import java.util.Date

/**
 * tickerFlow is a factory, so each new elapsed-time counter collects a fresh flow from its own
 * call.
 */
class VelsaBexPresenter(
        private val backgroundScope: CoroutineScope,
        private val getMainStateStreamUseCase: ObserveMainStateUseCase,
        private val getMainStateUseCase: GetMainStateUseCase,
        private val getBookingUseCase: BookingLoader,
        private val resetMainStateUseCase: ResetUseCase,
        private val stopBookingPollingUseCase: StopBookingPollingUseCase,
        private val setVisibleBookingDismissedAlertUseCase: SetVisibilityUseCase,
        private val timeFormatter: DurationFormatter,
        private val dateFormatter: DateFormatter,
        private val dateTimeProvider: DateTimeProvider,
        private val tickerFlow: () -> Flow<Unit> = UseCaseFactory.tickFlow(1000L)
) : LifecyclePresenter<VelsaBexPresenter.VelsaBexView>() {

    /**
     * The running elapsed-time counter, or null. subscribeToTimeChanges waits for the old job to
     * finish before assigning a new one, so at most one counter renders at a time.
     */
    private var pollingJob: Job? = null

    @Volatile
    private var latestMainState: BookingEvent? = null

    override fun onViewAttached(firstTime: Boolean) {
        // Subscribing only on the first attach keeps a reattached view from starting a second
        // collector and rendering every event twice.
        if (firstTime) subscribeToMainState()
    }

    /**
     * Cancels without waiting. Nulling the field makes a later cancelAndJoin in
     * subscribeToTimeChanges a no-op.
     */
    private fun cancelPollingJob() {
        pollingJob?.cancel()
        pollingJob = null
    }

    /**
     * Used when start and end fall on different days, giving the shape "time (day-month) - time
     * (day-month)".
     */
    private fun formatDatesWithTimes(reservationStart: Date, reservationEnd: Date): String {
        return dateFormatter.formatTime(reservationStart) +
                " (${dateFormatter.formatShortDayMonth(reservationStart)}) - " +
                dateFormatter.formatTime(reservationEnd) +
                " (${dateFormatter.formatShortDayMonth(reservationEnd)})"
    }

    /**
     * Used for a same-day reservation, where the day is omitted: "start time - end time".
     */
    private fun formatDates(reservationStart: Date, reservationEnd: Date): String {
        return dateFormatter.formatTime(reservationStart) +
                " - " +
                dateFormatter.formatTime(reservationEnd)
    }

    private suspend fun requestBooking(bookingId: String): Result<BookingStatus, Booking> {
        return await { getBookingUseCase.loadBooking(bookingId) }
    }

    private suspend fun requestMainState(): Result<BookingStatus, BookingEvent> {
        // Any error from reading the main state is mapped to BookingStatus.Empty, so callers
        // handle one error type.
        return await { getMainStateUseCase.getMainStateValue().toResult2().mapError { BookingStatus.Empty } }
    }

    private fun hide() {
        // Hiding also collapses the toolbar, so a later show starts from the collapsed state.
        launch {
            getView()?.hideToolbar()
            getView()?.collapseToolbar()
        }
    }

    private fun renderActivatedState() {
        launch {
            getView()?.showActivatedState()
        }
    }

    private fun renderCurrentTime(time: String) {
        launch {
            getView()?.showCurrentTime(time)
        }
    }

    private fun renderPausedState() {
        launch {
            getView()?.showPausedState()
        }
    }

    /**
     * Runs inside the caller's coroutine and calls the view directly instead of launching.
     */
    private fun renderReservationDates(reservationStart: Date, reservationEnd: Date) {
        val isSameDay = isSameDay(reservationStart, reservationEnd)
        val reservationDates = if (isSameDay)
            formatDates(reservationStart, reservationEnd)
        else formatDatesWithTimes(
            reservationStart,
            reservationEnd
        )

        getView()?.showReservationDates(reservationDates)
    }

    /**
     * Renders the toolbar for one activated or paused event. The event object itself is passed in
     * so its identity can be checked against latestMainState.
     */
    private fun renderView(id: String, event: BookingEvent) {

        launch {

            // Suspends during the load. For example, if event A starts this load and event B
            // arrives meanwhile, latestMainState becomes B. When A's load returns, A !== B, so
            // nothing is drawn for A.
            val result = requestBooking(id)

            // A newer main state arrived while the booking was loading; that state renders instead.
            if (latestMainState !== event) return@launch

            if (result is Result.Success) {


                val booking = result.value

                when (event) {
                    is BookingEvent.TripActivated -> renderActivatedState()
                    is BookingEvent.TripPaused -> renderPausedState()
                    else -> this@VelsaBexPresenter.checkReceiver()
                }

                val reservationStart = booking.reservationStart
                val reservationEnd = booking.reservationEnd

                // Both dates must be present. If either is null, the booking falls through to the
                // elapsed-time counter.
                val renderedBooking = reservationStart != null && reservationEnd != null

                // Without reservation dates, show the time elapsed since activation instead
                if (renderedBooking) {
                    renderReservationDates(reservationStart!!, reservationEnd!!)
                } else {
                    // Loading is shown until the first tick renders a time. subscribeToTimeChanges
                    // suspends while any previous counter is cancelled and joined.
                    getView()?.showLoading()
                    subscribeToTimeChanges(booking.bookingActivationTime)
                }

                // The toolbar is shown after both the date branch and the counter branch.
                show()

            }

            else if (result is Result.Failure) {
                // Any booking-load failure hides the toolbar.
                hide()
            }

        }
    }

    private suspend fun resetMainState() {
        return await {
            resetMainStateUseCase.reset()
        }
    }

    private suspend fun setVisibleBookingDismissedAlert(visible: Boolean) {
        return await {
            setVisibleBookingDismissedAlertUseCase.setVisibility(visible)
        }
    }

    private fun show() {
        launch {
            getView()?.showToolbar()
        }
    }

    private suspend fun stopBookingPolling(): Result<Unit, Unit> {
        return await {
            stopBookingPollingUseCase.execute()
        }
    }

    private fun subscribeToMainState() {
        launchBackground {
            // latestMainState is set before dispatching, so renderView's identity check always
            // compares against the newest event. Any other event type hides the toolbar and stops
            // the counter.
            getMainStateStreamUseCase.getMainState().collect { event ->
                latestMainState = event
                when(event) {
                    is BookingEvent.TripActivated -> renderView(event.bookingId, event)
                    is BookingEvent.TripPaused -> renderView(event.bookingId, event)
                    else -> { hide(); cancelPollingJob() }
                }
            }
        }
    }

    /**
     * Starts the elapsed-time counter in backgroundScope; each emission is rendered through
     * renderCurrentTime, which launches onto the presenter.
     */
    private suspend fun subscribeToTimeChanges(bookingActivationTime: Long) {


        // Waiting for the old job keeps two counters from writing the time at once.
        pollingJob?.cancelAndJoin()

        pollingJob = tickerFlow()
                .map { _ ->
                    val now = dateTimeProvider.currentTimeMillis()
                    // For example, an activation time of 1,000,000 and a current time of 1,065,000
                    // give 65,000 ms. That value is then formatted with the SMALL unit size.
                    now - bookingActivationTime }
                .map { timeDifference ->
                    timeFormatter.formatMilliseconds(timeDifference, DurationFormatter.TimeUnitSize.SMALL)
                }
                .onEach { formatedTime ->
                    renderCurrentTime(formatedTime)
                }
                .launchIn(backgroundScope)

    }

    /**
     * Reads the main state afresh instead of using latestMainState, then shows the booking id only
     * for an activated or paused trip.
     */
    fun onBookingDetail() {

        launch {
            val result = requestMainState()
            if (result is Result.Success) {
                val mainState = result.value
                when (mainState) {
                    is BookingEvent.TripActivated -> getView()?.showBookingId(mainState.bookingId)
                    is BookingEvent.TripPaused -> getView()?.showBookingId(mainState.bookingId)
                    else -> this@VelsaBexPresenter.checkReceiver()
                }
            }
        }

    }

    /**
     * Re-renders only when the reloaded booking has both reservation dates. A booking without
     * them, a failed load or no active trip leaves the view unchanged, and the counter is not
     * touched.
     */
    fun onBookingUpdated() {

        launch {

            val result = requestMainState()

            val bookingResult: Result<BookingStatus, Booking>

            if (result is Result.Success) {

                bookingResult = when (val mainState = result.value) {

                    is BookingEvent.TripActivated -> {
                            requestBooking(mainState.bookingId)
                    }

                    is BookingEvent.TripPaused -> {
                            requestBooking(mainState.bookingId)
                    }

                    else -> {
                        //There is no active booking
                        failure(BookingStatus.Empty)
                    }
                }

                if (bookingResult is Result.Success) {

                    val booking = bookingResult.value

                    val reservationStart = booking.reservationStart
                    val reservationEnd = booking.reservationEnd

                    val renderedBooking = reservationStart != null && reservationEnd != null

                    if (renderedBooking) {

                        renderReservationDates(reservationStart!!, reservationEnd!!)

                        show()
                    }
                }
            }


        }

    }

    /**
     * Returns null when no view is attached.
     */
    fun onViewClosed() = getView()?.openBookingDetail()

    /**
     * A stop confirmation is offered only for a booking with a full reservation window; otherwise
     * options are reported unavailable. A failed state read or booking load shows nothing.
     */
    fun onOptionsButtonClicked() {

        launch {

            val result = requestMainState()

            val bookingResult: Result<BookingStatus, Booking>

            if (result is Result.Success) {

                bookingResult = when (val mainState = result.value) {
                    is BookingEvent.TripActivated -> {
                        requestBooking(mainState.bookingId)
                    }

                    is BookingEvent.TripPaused -> {
                        requestBooking(mainState.bookingId)
                    }

                    else -> {
                        //There is no active booking
                        failure(BookingStatus.Empty)
                    }
                }

                if (bookingResult is Result.Success) {

                    val booking = bookingResult.value

                    val reservationStart = booking.reservationStart
                    val reservationEnd = booking.reservationEnd

                    val renderedBooking = reservationStart != null && reservationEnd != null

                    if (renderedBooking) {
                        getView()?.showStopConfirmation()
                    }  else {
                        getView()?.showOptionsUnavailable()
                    }

                }
            }

        }

    }

    /**
     * Order: stop polling first, then raise the dismissed-booking alert flag, then reset the main
     * state. Only a failed stop logs and leaves the main state as it was.
     */
    fun onStopBooking() {

        launch {

            val result = stopBookingPolling()

            when (result) {

                is Result.Success -> {
                    setVisibleBookingDismissedAlert(true)
                    resetMainState()
                }

                is Result.Failure -> {
                    Logger.log("Error setting main state to idle")
                }
            }

        }

    }

    /**
     * Calls to the view arrive through getView(), so each one is skipped while no view is
     * attached.
     */
    interface VelsaBexView : LifecycleOwnerContract {
        fun showReservationDates(reservationDates: String?)
        fun showCurrentTime(time: String)
        fun hideToolbar()
        fun showLoading()
        fun showPausedState()
        fun showOptionsUnavailable()
        fun openBookingDetail()
        fun showBookingId(bookingId: String)
        fun showToolbar()
        fun collapseToolbar()
        fun showActivatedState()
        fun showStopConfirmation()
    }

    companion object

}

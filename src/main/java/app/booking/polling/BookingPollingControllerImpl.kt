/*
 * Drives periodic booking polling. On each tick of the ticker flow it validates the session,
 * fetches the current booking, computes a main state from it and hands that state to the main
 * state handler. The steps run in order, and each runs only if the one before succeeded. A failure
 * is logged, and its BookingOutcome is mapped to a reset of the main state. The running collection
 * is held in pollingJob and launched in backgroundScope; startPolling cancels any earlier job
 * first, so repeated starts do not stack collections.
 */
package app.booking.polling

import app.booking.model2.BookingOutcome
import app.booking.usecase2.CurrentBookingProvider
import app.config.requireConfiguration
import logging.Logger as Logger2
import app.mainstate.MainStateHandler
import app.mobility.BookingEvent
import app.mobility.Outcome
import result.Result2
import result.toResult2
import app.threading.UseCaseFactory
import app.ui.util.doNothing
import auth.usecase.ValidateSessionUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The default ticker is built once per construction from the configured polling delay, so the
 * configuration is read when the instance is created.
 */
internal class BookingPollingControllerImpl(
    private val backgroundScope: CoroutineScope,
    private val imLoggedInUseCase: ValidateSessionUseCase,
    private val getCurrentBookingUseCase: CurrentBookingProvider,
    private val mainStateDelegate: MainStateHandler,
    private val bookingTickerFlow: () -> Flow<Unit> = UseCaseFactory.bookingTicker(requireConfiguration().BOOKING_POLLING_DELAY_MS)
) : BookingPollingController {

    private suspend fun calculateMainState(m: app.booking.model2.Booking): Result2<BookingOutcome, BookingEvent> =
        UseCaseFactory.execute {
            mainStateDelegate.calculateMainState(m)
        }

    private suspend fun getCurrentBooking(): Result2<BookingOutcome, app.booking.model2.Booking> =
        UseCaseFactory.execute {
            getCurrentBookingUseCase.getCurrentState()
        }

    /**
     * Cancelled, Loading and Rejected reset with Outcome.Cancelled, and Completed resets with
     * Outcome.Succeeded. Idle and any other outcome leave the main state as it is. For example, a
     * failed session check arrives here as Loading and so resets with Cancelled.
     */
    private fun handleBookingState(state: app.booking.model2.BookingOutcome) {
        when (state) {
            BookingOutcome.Cancelled, BookingOutcome.Loading, BookingOutcome.Rejected -> resetMainState(Outcome.Cancelled)
            BookingOutcome.Completed -> resetMainState(Outcome.Succeeded)
            BookingOutcome.Idle -> doNothing()
            else -> Unit
        }
    }

    private fun resetMainState(resetReason: Outcome) {
        mainStateDelegate.resetMainState(resetReason)
    }

    private var pollingJob: Job? = null

    /**
     * Calling this while not polling just sets the field to null again.
     */
    override fun stopPolling() {
        pollingJob?.cancel()
        pollingJob = null
    }

    override fun startPolling() {
        // Cancels a previous collection first, so a restart does not leave two tickers both
        // writing the main state.
        pollingJob?.cancel()

        pollingJob = bookingTickerFlow()
            .onEach {
                when (val userLoggedIn = checkImLoggedIn()) {
                    is Result2.Success ->
                        when (val result = getCurrentBooking()) {
                            is Result2.Success ->
                                // execute business logic and generate the mainState variant
                                when (val mainState = calculateMainState(result.value)) {
                                    is Result2.Success -> {
                                        Logger2.info("* Current Booking State: ${mainState.value}")
                                        mainStateDelegate.setMainState(mainState.value)
                                    }

                                    is Result2.Failure -> {
                                        Logger2.error(mainState.value.toString())
                                        // Calculation failures are also BookingOutcome values, so
                                        // they go through the same reset mapping as fetch and
                                        // session failures.
                                        handleBookingState(mainState.value)
                                    }
                                }

                            is Result2.Failure -> {
                                Logger2.error(result.value.toString())
                                handleBookingState(result.value)
                            }
                        }

                    is Result2.Failure -> {
                        Logger2.error(userLoggedIn.value.toString())
                        handleBookingState(userLoggedIn.value)
                    }
                }
            }.launchIn(backgroundScope)
    }

    /**
     * Any session failure collapses to BookingOutcome.Loading and drops the original error.
     * handleBookingState then turns that into a Cancelled reset.
     */
    private suspend fun checkImLoggedIn(): Result2<BookingOutcome.Loading, Unit> =
        UseCaseFactory.execute {
            when (val result = imLoggedInUseCase.validateSession().toResult2()) {
                is Result2.Success -> Result2.Success(result.value)
                is Result2.Failure -> Result2.Failure(BookingOutcome.Loading)
            }
        }
}

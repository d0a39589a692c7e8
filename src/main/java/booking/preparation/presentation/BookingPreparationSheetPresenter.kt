/*
 * Drives a sheet shown while a booking is being prepared. On the first view attach it collects the
 * main booking-state stream: a PreparationStarted event loads that booking with its station, fills
 * the view and starts a countdown toward the estimated finish, while any other event hides the
 * content and stops the timer. Cancelling reads the current main state once, cancels the booking
 * only if it is still PreparationStarted, and on success resets the main state to
 * BookingEvent.Empty. The countdown controller is shared state, cancelled before every new
 * countdown and on destroy.
 */
package booking.preparation.presentation

import app.countdown.CountDownController
import app.domain.usecase.GetMainStateUseCase
import app.domain.usecase.ObserveMainStateUseCase
import app.domain.usecase.UpdateBookingStateUseCase
import app.mobility.BookingEvent
import app.ui.lifecycle.LifecycleOwnerContract
import app.ui.util.formatDuration
import booking.CancelBookingUseCase
import booking.GetBookingWithStationUseCase
import kotlinx.coroutines.Job
import logging.Logger
import presentation.LifecyclePresenter
import result.Result2
import result.success
import result.toResult2

class BookingPreparationSheetPresenter(
    private val getMainStateStreamUseCase: ObserveMainStateUseCase,
    private val getMainStateUseCase: GetMainStateUseCase,
    private val setMainStateUseCase: UpdateBookingStateUseCase,
    private val getBookingWithStationUseCase: GetBookingWithStationUseCase,
    private val cancelBookingUseCase: CancelBookingUseCase,
    private val countDownTimer: CountDownController,
) : LifecyclePresenter<BookingPreparationSheetPresenter.PreparationSheetView>() {
    companion object

    // Percentage of the preparation window already elapsed; 100 when the window is empty.
    private fun computeProgress(
        time: Long,
        preparationStartedOn: Long,
        estimatedPreparationFinishedOn: Long,
    ): Int {
        // With a start of 0 and an estimated finish of 60000, a remaining value of 15000 gives 100
        // - 25 = 75, so the progress rises toward 100 as the remaining time shrinks.
        val total = estimatedPreparationFinishedOn - preparationStartedOn
        // An empty window returns 100 directly rather than dividing by zero.
        return if (total == 0L) {
            100
        } else {
            (100 - (time.toDouble() / total.toDouble()) * 100).toInt()
        }
    }

    /**
     * Stopping the timer here keeps its ticks from updating a hidden sheet.
     */
    private fun hide() {
        perform {
            view?.hideContent()
            view?.hideLoading()
            countDownTimer.cancel()
        }
    }

    private fun renderBooking(bookingId: String) {
        perform {
            // On failure only an error is logged, so the view keeps whatever it showed before.
            when (val result = getBookingWithStation(bookingId)) {
                is Result2.Success -> {
                    result.value.also { booking ->
                        startCountDown(booking.preparationStartedOn, booking.estimatedPreparationFinishedOn)
                        view?.showStationName(booking.stationName)
                        view?.showAddress(booking.stationAddress)
                        view?.showContent()
                    }
                }

                is Result2.Failure -> {
                    result.error.also {
                        Logger.error("Error getting Booking with station")
                    }
                }
            }
        }
    }

    private fun startCountDown(
        preparationStartedOn: Long,
        estimatedPreparationFinishedOn: Long,
    ) {
        // Cancelling before the callbacks are replaced stops a previous booking's countdown from
        // firing alongside the new one.
        countDownTimer.cancel()

        countDownTimer.apply {
            // Progress is set to 100 on finish, so it does not depend on the last tick landing
            // exactly at zero.
            onFinish = {
                cancel()
                view?.showCountDownFinished()
                view?.updateProgress(100)
            }

            onTick = { remainingMillis ->
                view?.showRemainingTime(remainingMillis.formatDuration())

                val fraction = computeProgress(remainingMillis, preparationStartedOn, estimatedPreparationFinishedOn)
                view?.updateProgress(fraction)
            }

            start(estimatedPreparationFinishedOn)
        }
    }

    private suspend fun setMainStateToIdle() {
        await {
            setMainStateUseCase.updateState(BookingEvent.Empty)
        }
    }

    private suspend fun cancelBooking(bookingId: String) =
        await {
            cancelBookingUseCase.cancelBooking(bookingId)
        }

    private suspend fun getBookingWithStation(bookingId: String) =
        await {
            getBookingWithStationUseCase.getBookingWithStation(bookingId)
        }

    /**
     * The plain state value is wrapped in Result2 so it can be matched like the other calls.
     */
    private suspend fun getMainState() = await { getMainStateUseCase.getMainStateValue().toResult2() }

    private fun subscribeToMainState(): Job =
        launchBackground {
            // Each emission is handled in turn; only PreparationStarted shows content, and every
            // other event hides it.
            getMainStateStreamUseCase.getMainState().collect {
                when (it) {
                    is BookingEvent.PreparationStarted -> {
                        renderBooking(it.bookingId)
                    }

                    else -> {
                        hide()
                    }
                }
            }
        }

    fun onCloseRequested() {
        view?.dismissSheet()
    }

    fun onCancelBookingConfirmed() {
        perform {
            view?.showLoading()

            when (val result = getMainState()) {
                is Result2.Success -> {
                    // If the state is no longer PreparationStarted, there is nothing to cancel, so
                    // this counts as success and the state is still reset to idle.
                    when (val lockState = result.value) {
                        is BookingEvent.PreparationStarted -> {
                            cancelBooking(lockState.bookingId)
                        }

                        else -> {
                            success(Unit)
                        }
                    }
                }

                is Result2.Failure -> {
                    // A failure to read the state takes the same error path as a failed cancel.
                    result
                }
            }.let {
                when (it) {
                    is Result2.Failure -> {
                        Logger.error("Error canceling booking ${it.error}")
                        view?.hideLoading()
                        view?.showCancelError()
                    }

                    is Result2.Success -> {
                        // Loading is hidden only on the failure branch; success leaves it to
                        // whatever follows the state reset.
                        setMainStateToIdle()
                    }
                }
            }
        }
    }

    override fun onViewAttached(firstTime: Boolean) {
        // Subscribing only on the first attach keeps a re-attached view from starting a second
        // collector.
        if (firstTime) {
            subscribeToMainState()
        }
    }

    override fun onDestroy2() {
        // Cancelling the timer here stops its callbacks from reaching the view after the presenter
        // is destroyed.
        countDownTimer.cancel()
    }

    interface PreparationSheetView : LifecycleOwnerContract {
        fun showStationName(name: String)

        fun updateProgress(progress: Int)

        fun showLoading()

        fun hideLoading()

        fun showContent()

        fun hideContent()

        fun dismissSheet()

        fun showCountDownFinished()

        fun showAddress(address: String)

        fun showRemainingTime(time: String)

        fun showCancelError()
    }
}

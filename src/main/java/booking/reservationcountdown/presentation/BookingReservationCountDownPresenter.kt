/*
 * Drives a booking reservation countdown screen from a stream of booking events. On the first view
 * attach it starts collecting the main state in the background and shows the booking-cancelled
 * dialog. MainStateCollector sends each event to one handler: ReservationReady and
 * PreparationFinished start the shared countdown timer, and any other event stops it. The timer's
 * tick callback pushes formatted remaining time to the view. Its finish callback re-reads the
 * current state before expiring the reservation. The stop, reset and visibility use cases are
 * wrapped in await and run inside perform blocks.
 */
package booking.reservationcountdown.presentation

import app.booking.usecase2.StopBookingPollingUseCase
import app.countdown.CountDownController
import app.domain.usecase.GetMainStateUseCase
import app.domain.usecase.ObserveMainStateUseCase
import app.domain.usecase.ResetUseCase
import app.domain.usecase.SetVisibilityUseCase
import logging.Logger
import app.mobility.BookingEvent
import app.mobility.VehicleType
import app.ui.lifecycle.LifecycleOwnerContract
import app.ui.util.checkReceiver
import app.ui.util.formatDuration
import kotlinx.coroutines.flow.FlowCollector
import presentation.LifecyclePresenter

/**
 * Presenter for the Countdown view
 */
class BookingReservationCountDownPresenter(
    private val getMainStateStreamUseCase: ObserveMainStateUseCase,
    private val getMainStateUseCase: GetMainStateUseCase,
    private val resetMainStateUseCase: ResetUseCase,
    private val stopBookingPollingUseCase: StopBookingPollingUseCase,
    private val setVisibleBookingDismissedAlertUseCase: SetVisibilityUseCase,
    private val countDownTimer: CountDownController,
    private val textsDelegate: VehicleTextFormatter
) : LifecyclePresenter<BookingReservationCountDownPresenter.BookingReservationCountDownView>() {

    /**
     * Re-attaching the view skips both steps, so there is only one state subscription and the
     * dialog is shown once.
     */
    override fun onViewAttached(firstTime: Boolean) {
        super.onViewAttached(firstTime)
        if (firstTime) {
            subscribeToMainState()
            showCancelBookingDialog()
        }
    }

    private fun dismissCountdown() {
        perform {
            resetMainStateAsync()
        }
    }

    private suspend fun setVisibleBookingDismissedAlertAsync(visible: Boolean) = await {
        setVisibleBookingDismissedAlertUseCase.setVisibility(visible)
    }

    /**
     * Only the timer is cancelled here, so no tick or finish callback reaches the view after
     * teardown.
     */
    override fun onDestroy() {
        countDownTimer.cancel()
    }

    private fun showCancelBookingDialog() {
        view?.showBookingCancelledDialog()
    }

    private suspend fun resetMainStateAsync() = await {
        resetMainStateUseCase.reset()
    }

    private suspend fun stopBookingPollingAsync() = await {
        stopBookingPollingUseCase.execute()
    }

    private suspend fun getMainState() = await {
        getMainStateUseCase.getMainStateValue()
    }

    /**
     * The callbacks are reassigned on every start, so the latest start always owns them.
     */
    private fun subscribeToCountdown() {
        countDownTimer.onFinish = { onCountdownFinished() }
        countDownTimer.onTick = {
            view?.showCountdownTime(
                time = it.formatDuration()
            )
        }
    }

    /**
     * A finished timer alone is not trusted, so the state is read again. The reservation is
     * expired and reset only if the state is still ReservationReady. A PreparationFinished state
     * or any other state leaves the view as it is.
     */
    private fun onCountdownFinished() {
        perform {
            getMainState()
                .onRight {
                    when (it) {
                        is BookingEvent.ReservationReady -> {
                            view?.hideCountdown()
                            view?.showReservationExpired()
                            dismissCountdown()
                        }
                        else -> Unit
                    }
                }
        }
    }

    private inner class MainStateCollector : FlowCollector<BookingEvent> {
        override suspend fun emit(value: BookingEvent) {
            emitState(value)
        }

        /**
         * Each branch hands off to a handler that runs its own perform block, so this method does
         * not wait for that work.
         */
        private suspend fun emitState(m: BookingEvent?) {
            when (m) {
                is BookingEvent.ReservationReady -> {
                    onReservationReady(
                        expirationTime = m.expirationTime,
                        vehicleType = m.vehicleType
                    )
                }
                is BookingEvent.PreparationFinished -> {
                    onReservationPreparationFinished(expirationTime = m.expirationTime)
                }
                else -> {
                    onReservationNotReady(m)
                }
            }
        }
    }

    fun onDismissCancelledDialog() {
        perform {
            countDownTimer.cancel()
            view?.hideProgressIndicator()
        }
    }

    fun onCancelDialogShown() = view?.showExitDialog()

    fun onCancelDialogHidden() = view?.hideExitDialog()

    /**
     * Any event other than the two ready states stops the timer first. TripActivated gets a
     * specific error, and every other event goes to checkReceiver.
     */
    private fun onReservationNotReady(m: BookingEvent?) {
        perform {
            countDownTimer.cancel()
            view?.hideProgressIndicator()
            if (m is BookingEvent.TripActivated) {
                view?.showReservationNotReadyError()
            } else {
                this@BookingReservationCountDownPresenter.checkReceiver()
            }
        }
    }

    /**
     * After polling stops, the dismissed alert is made visible, then the timer is cancelled and
     * the main state reset. If the chain fails, an error is only logged and the view is not
     * updated.
     */
    fun onStopBooking() {
        perform {
            stopBookingPollingAsync().onSuccess {
                setVisibleBookingDismissedAlertAsync(true)
            }.onSuccess {
                countDownTimer.cancel()
                resetMainStateAsync()
            }.onFailure {
                Logger.error("Error setting main state to idle")
            }
        }
    }

    /**
     * This shows the generic ready message, unlike onReservationReady, which shows
     * vehicle-specific text.
     */
    private fun onReservationPreparationFinished(expirationTime: Long) {
        perform {
            startCountdown(expirationTime)
            view?.showReservationReady()
            view?.hideLoading()
        }
    }

    private fun onReservationReady(
        expirationTime: Long,
        vehicleType: VehicleType?
    ) {
        perform {
            startCountdown(expirationTime)
            // The vehicle type may be null, and it is passed to the formatter unchanged.
            view?.showReservationText(textsDelegate.getVehicleText(vehicleType))
            view?.hideLoading()
        }
    }

    /**
     * The old countdown is cancelled before restarting, so repeated ready events never leave two
     * countdowns calling the view.
     */
    private fun startCountdown(countdownEndTime: Long) {
        countDownTimer.cancel()
        subscribeToCountdown()
        countDownTimer.start(countdownEndTime)
    }

    private fun subscribeToMainState() {
        launchBackground {
            // The collector is created here, so each subscription gets its own instance, and
            // collection lasts as long as the background scope does.
            getMainStateStreamUseCase.getMainState().collect(MainStateCollector())
        }
    }

    /**
     * This is the interface the presenter calls the view through, and it is always reached through
     * a nullable view reference.
     */
    interface BookingReservationCountDownView : LifecycleOwnerContract {
        fun showReservationExpired()
        fun showBookingCancelledDialog()
        fun showReservationNotReadyError()
        fun hideCountdown()
        fun hideExitDialog()
        fun showExitDialog()
        fun showReservationReady()
        fun hideLoading()
        fun hideProgressIndicator()
        fun showReservationText(text: String)
        fun showCountdownTime(time: String)
    }

}

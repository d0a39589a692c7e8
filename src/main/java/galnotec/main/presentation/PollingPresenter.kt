/*
 * Starts booking polling in onStart2 and stops it in onStop2, logging the outcome of each attempt.
 * The start is skipped while the booking-dismissed alert is visible, but the stop use case is
 * called on every onStop2 without that check. Result values and errors go no further than a log
 * line.
 */
package galnotec.main.presentation

import app.booking.usecase2.StartBookingPollingUseCase
import app.booking.usecase2.StopBookingPollingUseCase
import app.domain.usecase.IsVisibleUseCase
import logging.Logger as Logger2
import presentation.LifecyclePresenter
import app.ui.lifecycle.LifecycleOwnerContract
import result.Result2

class PollingPresenter(
    private val startBookingPollingUseCase: StartBookingPollingUseCase,
    private val stopBookingPollingUseCase: StopBookingPollingUseCase,
    private val isVisibleBookingDismissedAlertUseCase: IsVisibleUseCase
) : LifecyclePresenter<LifecycleOwnerContract>() {


    private fun checkBookingDismissedAlertVisible(): Boolean{
        // Read fresh on each onStart2, so visibility is checked at start time and never cached.
        return  isVisibleBookingDismissedAlertUseCase.isVisible()
    }

    override fun onStart2() {
        perform {
            // While the booking dismissed alert is visible, polling is not started.
            if(checkBookingDismissedAlertVisible()){
                // Leaves only the perform lambda, skipping the start call and its logging.
                return@perform
            }
            // Both branches only log. The also calls return the value or error, which this when
            // expression then discards.
            when (val result = startBookingPollingUseCase.execute()) {
                is Result2.Success -> result.value.also {
                    Logger2.info("Booking Polling Service started")
                }
                is Result2.Failure -> result.error.also {
                    Logger2.error("Error starting the Booking Polling Service")
                }
            }
        }
    }

    override fun onStop2() {
        perform {
            when (val result = stopBookingPollingUseCase.execute()) {
                is Result2.Success -> result.value.also {
                    Logger2.info("Booking Polling Service stopped")
                }
                is Result2.Failure -> result.error.also {
                    Logger2.error("Error stopping the Booking Polling Service")
                }
            }
        }
    }
}

/*
 * Activates a ready reservation once, when the view is first attached. On that first attach it
 * starts collecting the main-state stream, reads the current main state once, and, if that state
 * is a ready reservation, tracks a countdown event and calls the activation use case. Use-case
 * errors are narrowed to local categories that pick which error the view shows. The
 * bookingStarting flag links the one-shot flow to the stream collector: while it is false, any
 * streamed state other than a ready reservation closes the view.
 */
package startbooking

import result.Result2
import result.failure
import result.success
import result.toResult2
import app.analytics2.CountdownEvent
import app.domain.usecase.GetMainStateUseCase
import app.domain.usecase.ObserveMainStateUseCase
import app.ui.lifecycle.LifecycleOwnerContract
import app.analytics.Analytics.track
import booking.activation.BookingActivationError
import activation.ActivateBookingUseCase
import presentation.LifecyclePresenter
import app.analytics.Tracker
import logging.Logger
import app.mobility.BookingEvent

class StartBookingPresenter(
    private val activateBookingUseCase: ActivateBookingUseCase,
    private val getMainStateUseCase: GetMainStateUseCase,
    private val getMainStateStreamUseCase: ObserveMainStateUseCase,
    private val tracker: Tracker
) : LifecyclePresenter<StartBookingPresenter.StartBookingView>() {

    /**
     * Starts false and is set only after activation finishes: false on success, true on failure.
     * While it is true the collector stops closing the view, so an error message stays on screen
     * even after the state leaves ReservationReady.
     */
    private var bookingStarting = false

    private data class ActiveBooking(
        val bookingId: String,
        val vehicleId: String,
        val expirationTime: Long
    )

    private sealed class ActivationError {
        object Ineligible : ActivationError()
        object Conflict : ActivationError()
        object GenericFailure : ActivationError()
        object NetworkError : ActivationError()
    }

    override fun onViewAttached(firstTime: Boolean) {
        perform {
            // Later attaches skip everything, so subscription and activation happen once per
            // presenter.
            if (!firstTime) return@perform

            // The collector starts before the one-shot read, so a state change during activation
            // can already close the view while bookingStarting is still false.
            subscribeToMainState()

            // Without a ready reservation there is nothing to activate
            val activeBooking: Result2<ActivationError, ActiveBooking> = when (val result = getActiveBooking()) {
                is Result2.Success -> Result2.Success(result.value)
                is Result2.Failure -> Result2.Failure(ActivationError.Conflict)
            }

            // A failed lookup is passed through as Conflict, so the activation use case is not
            // called and the view gets the generic error.
            val activation: Result2<ActivationError, Unit> = when (activeBooking) {
                is Result2.Success -> {
                    // Tracked before activation, so the event is recorded even if activation then
                    // fails.
                    track(
                        CountdownEvent(
                            "Start trip",
                            activeBooking.value.vehicleId,
                            activeBooking.value.expirationTime,
                        ),
                        tracker
                    )
                    activateBooking(activeBooking.value.bookingId)
                }
                is Result2.Failure -> activeBooking
            }

            when (activation) {
                is Result2.Success -> {
                    bookingStarting = false
                }
                is Result2.Failure -> {
                    bookingStarting = true

                    Logger.error("Error activating booking ${activation.value}")

                    // Only Ineligible and NetworkError have dedicated messages; Conflict and
                    // GenericFailure both show the generic error.
                    if (activation.value == ActivationError.Ineligible) {
                        view?.showIneligible()
                    } else if (activation.value == ActivationError.NetworkError) {
                        view?.showNetworkError()
                    } else {
                        view?.showGenericError()
                    }
                }
            }
        }
    }

    /**
     * Both BookingAlreadyActive and BookingNotAllowed become Ineligible; every other activation
     * error becomes GenericFailure.
     */
    private suspend fun activateBooking(bookingId: String): Result2<ActivationError, Unit> = await {
        when (val result = activateBookingUseCase(bookingId)) {
            is Result2.Success -> Result2.Success(result.value)
            is Result2.Failure -> Result2.Failure(
                when (result.value) {
                    BookingActivationError.BookingAlreadyActive -> ActivationError.Ineligible
                    BookingActivationError.BookingNotAllowed -> ActivationError.Ineligible
                    else -> ActivationError.GenericFailure
                }
            )
        }
    }

    /**
     * Returns null when no view is attached.
     */
    fun onClose(): Unit? = view?.close()

    private fun closeView() {
        view?.close()
    }

    /**
     * Only a ReservationReady event yields a booking, copying its id, vehicle id and expiration
     * time; a failed read or any other event gives failure(Unit).
     */
    private suspend fun getActiveBooking(): Result2<Unit, ActiveBooking> = await {
        when (val result = getMainStateUseCase.getMainStateValue().toResult2()) {
            is Result2.Success -> {
                val event = result.value
                if (event is BookingEvent.ReservationReady) {
                    success(
                        ActiveBooking(
                            event.bookingId,
                            event.vehicleId,
                            event.expirationTime
                        )
                    )
                } else {
                    failure(Unit)
                }
            }
            is Result2.Failure -> failure(Unit)
        }
    }

    /**
     * Every emitted state is checked, so close may be called several times while non-ready states
     * keep arriving.
     */
    private fun subscribeToMainState() {
        bg {
            getMainStateStreamUseCase.getMainState().collect {
                if (it !is BookingEvent.ReservationReady && !bookingStarting)
                    closeView()
            }
        }
    }

    interface StartBookingView : LifecycleOwnerContract {
        fun close()

        fun showIneligible()

        fun showNetworkError()

        fun showGenericError()
    }

    companion object
}

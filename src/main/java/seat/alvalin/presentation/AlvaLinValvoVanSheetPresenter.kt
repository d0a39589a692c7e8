/*
 * Renders the booking sheet from the main-state stream. On the first attach it starts one
 * background collection of main-state events. A trip-activated or trip-paused event fetches that
 * booking by id, fills every sheet field and then shows the sheet. Any other event dismisses it. A
 * failed fetch is only logged.
 */
package seat.alvalin.presentation

import arrow.core.Either
import app.booking21.BookingService
import app.format.DateFormatter
import logging.Logger as Logger2
import app.domain.usecase.ObserveMainStateUseCase
import app.mobility.BookingEvent
import presentation.LifecyclePresenter
import result.toEither
import app.ui.lifecycle.LifecycleOwnerContract

class AlvaLinValvoVanSheetPresenter(
    private val getMainStateStreamUseCase: ObserveMainStateUseCase,
    private val getBookingUseCase: BookingService,
    private val dateFormatter: DateFormatter
) : LifecyclePresenter<AlvaLinValvoVanSheetPresenter.ValvoVanSheetView>() {

    override fun onViewAttached(firstTime: Boolean) {
        // Later attaches skip this, so repeated attachment keeps a single subscription to the
        // stream.
        if (firstTime) {
            subscribeToMainState()
        }
    }

    private fun subscribeToMainState() = launchBackground {
        getMainStateStreamUseCase
            .getMainState()
            .collect { event ->
                when (event) {
                    is BookingEvent.TripActivated -> renderBooking(event.bookingId)
                    is BookingEvent.TripPaused -> renderBooking(event.bookingId)
                    else -> hideSheet()
                }
            }
    }

    /**
     * Suspends until the service call finishes and converts its result to Either. Right holds the
     * booking and Left holds the error that renderBooking logs.
     */
    private suspend fun getBooking(bookingId: String) = await {
        getBookingUseCase.getBooking(bookingId).toEither()
    }

    private fun hideSheet() = perform {
        // With no view attached, the safe call makes this a no-op.
        view?.dismiss()
    }

    private fun renderBooking(bookingId: String) = perform {
        val result = getBooking(bookingId)

        when (result) {
            is Either.Right -> {
                val booking = result.value
                // If the view is gone when the fetch returns, the loaded booking is dropped
                // without effect.
                view?.run {
                    showPassengerCounts(booking.nonAdaptedPassengers, booking.adaptedSpaces)
                    showReferenceId(booking.referenceCode)
                    showStartTime(dateFormatter.formatTime(booking.reservationStart))

                    showDriverName(booking.originName)
                    showPickupAddress(booking.originAddress)

                    showVehicleMake(booking.destinationName)
                    showDropoffAddress(booking.destinationAddress)
                    showLicensePlate(booking.licensePlate)

                    // Called last, so the sheet becomes visible only after all fields are filled.
                    show()
                }
            }
            is Either.Left -> {
                // A failure neither shows nor dismisses the sheet, so it keeps its previous state.
                Logger2.error("Error getting booking $bookingId: ${result.value}")
            }
        }
    }

    /**
     * Nullable fields reach the view unchanged, and the view must handle missing values itself.
     */
    interface ValvoVanSheetView : LifecycleOwnerContract {
        fun showPassengerCounts(regularPassengers: Int, adaptedSpaces: Int)
        fun showReferenceId(referenceId: String?)
        fun showStartTime(reservationStartTime: String)
        fun showDriverName(name: String?)
        fun showPickupAddress(address: String?)
        fun showVehicleMake(name: String?)
        fun showDropoffAddress(address: String?)
        fun showLicensePlate(licensePlate: String?)
        fun show()
        fun dismiss()
    }


}

/*
 * Drives a bottom sheet from a stream of booking events and lets the user cancel the current
 * booking. On first attachment, a background coroutine collects main-state events.
 * Preparation-started, preparation-finished and reservation-ready events load the booking by id
 * and push its fields into the view, while any other event goes to hide(). Cancellation reads the
 * current main state once, cancels the booking it names, and on success stores an empty event as
 * the main state. View calls go through view()?, so they are skipped when no view is attached.
 */
package alvalin.obvonex.presentation

import app.booking.model3.Booking
import app.domain.usecase.GetMainStateUseCase
import app.domain.usecase.ObserveMainStateUseCase
import app.domain.usecase.UpdateBookingStateUseCase
import app.format.DateFormatter
import app.mobility.BookingEvent
import app.ui.lifecycle.LifecycleOwnerContract
import bookingusecase.CancelBookingUseCase
import booking.GetBookingUseCase
import logging.Logger as Logger2
import presentation.LifecyclePresenter
import result.Result2
import result.success
import result.toResult2

class AlvaLinObvoNexSheetPresenter(
    private val getMainStateUseCase: GetMainStateUseCase,
    private val getMainStateStreamUseCase: ObserveMainStateUseCase,
    private val setMainStateUseCase: UpdateBookingStateUseCase,
    private val getBookingUseCase: GetBookingUseCase,
    private val cancelBookingUseCase: CancelBookingUseCase,
    private val dateFormatter: DateFormatter
) : LifecyclePresenter<AlvaLinObvoNexSheetPresenter.AlvaLinObvoNexSheetView>() {

    /**
     * The subscription starts only when firstTime is true, so reattaching the view does not add a
     * second collector on the same stream.
     */
    override fun onViewAttached(firstTime: Boolean) {
        if (firstTime) {
            subscribeToMainState()
        }
    }

    private fun subscribeToMainState() = launchBackground {
        // Each of the three id-carrying event kinds triggers a fresh booking fetch and full
        // re-render; every other event, including BookingEvent.Empty, falls to hide().
        getMainStateStreamUseCase.getMainState().collect { event ->
            when (event) {
                is BookingEvent.PreparationStarted -> renderBooking(event.bookingId)
                is BookingEvent.PreparationFinished -> renderBooking(event.bookingId)
                is BookingEvent.ReservationReady -> renderBooking(event.bookingId)
                else -> hide()
            }
        }
    }

    private fun hide() {
        perform {
            view()?.hideSheet()
            view()?.showSheet()
        }
    }

    private fun renderBooking(bookingId: String) {
        // These four layout calls run before the fetch, so on Failure they are the only view
        // changes made, and the error is only logged.
        perform {
            view()?.showOnTheWay()
            view()?.showRegularLayout()
            view()?.hideOnTheWay()
            view()?.hideArrivalInfo()

            when (val getBookingResult = getBooking(bookingId)) {
                is Result2.Success -> {
                    val booking = getBookingResult.value
                    view()?.apply {
                        setPassengerCounts(booking.nonAdaptedPassengers, booking.adaptedSpaces)
                        setReferenceId(booking.shortReference)
                        setReservationStartTime(
                            dateFormatter.formatTime(booking.reservationStart)
                        )
                        setDriverName(booking.originName)
                        setDestinationAddress(booking.originAddress)
                        setVehicleName(booking.destinationName)
                        setPickupAddress(booking.destinationAddress)
                        // A null pickUpAction means no arrival data, so arrival info is hidden.
                        // Otherwise its expectedTimeOfArrival is formatted and the timing status
                        // picks one of three indicators.
                        if (booking.pickUpAction == null) {
                            showRegularLayout()
                            hideArrivalInfo()
                        } else {
                            setExpectedArrivalTime(
                                dateFormatter.formatTime(booking.pickUpAction.expectedTimeOfArrival)
                            )

                            showAdaptedSpaces()

                            showArrivalStatus(this, booking.getTimingStatus())
                            showDetails()
                        }
                        // isBlank treats a whitespace-only plate such as "  " like an empty one,
                        // so both hide the plate and the vehicle details.
                        if (booking.licensePlate.isBlank()) {
                            hideLicensePlate()
                            hideVehicleDetails()
                        } else if (!booking.licensePlate.isBlank()) {
                            setLicensePlate(booking.licensePlate)
                            showOnTheWay()
                            hideOnTheWay()
                        }

                        // finishUpdate runs after every setter on the success path and is not
                        // reached when the fetch fails.
                        finishUpdate()
                    }
                }
                is Result2.Failure ->
                    Logger2.error("Error getting booking $bookingId: ${getBookingResult.value}")
            }
        }
    }

    /**
     * Maps each of the three timing values to one view call; the view is passed explicitly so the
     * caller can hand over the apply receiver it already resolved.
     */
    private fun showArrivalStatus(
        view: AlvaLinObvoNexSheetView,
        expectedArrivalTimeStatus: Booking.TimingStatus
    ) {
        when (expectedArrivalTimeStatus) {
            Booking.TimingStatus.EARLY -> view.showEarly()
            Booking.TimingStatus.DELAYED -> view.showDelayed()
            Booking.TimingStatus.IN_TIME -> view.showInTime()
        }
    }

    /**
     * toResult2 converts the plain state value so that every helper here returns a Result2 for the
     * callers' when blocks.
     */
    private suspend fun getMainState() = awaitResult {
        getMainStateUseCase.getMainStateValue().toResult2()
    }

    /**
     * The update's result is discarded, so a failed write is neither logged nor shown.
     */
    private suspend fun setMainStateToIdle() {
        awaitResult {
            setMainStateUseCase.updateState(BookingEvent.Empty)
        }
    }

    private suspend fun getBooking(bookingId: String) = awaitResult {
        getBookingUseCase.get(bookingId)
    }

    private suspend fun cancelBooking(bookingId: String) = awaitResult {
        cancelBookingUseCase.cancelBooking(bookingId)
    }

    /**
     * Evaluates to null when no view is attached.
     */
    fun dismissView() = view()?.dismiss()

    /**
     * A state without a booking id counts as success(Unit) and goes straight to setMainStateToIdle
     * with no cancel call. A failed state read passes through as the failure and is shown as a
     * cancel error. Example: state ReservationReady("b1") leads to cancelBooking("b1"), which
     * returns Success, and the state is then set to Empty.
     */
    fun onCancelBookingConfirmed() {
        perform {
            view()?.showProgress()
            when (val mainStateResult = getMainState()) {
                is Result2.Success -> {
                    when (val mainState = mainStateResult.value) {
                        is BookingEvent.PreparationStarted ->
                            cancelBooking(bookingId = mainState.bookingId)
                        is BookingEvent.PreparationFinished ->
                            cancelBooking(bookingId = mainState.bookingId)
                        is BookingEvent.ReservationReady ->
                            cancelBooking(bookingId = mainState.bookingId)
                        else -> success(Unit)
                    }
                }
                is Result2.Failure -> mainStateResult
            }.let { cancelResult ->
                when (cancelResult) {
                    is Result2.Success -> setMainStateToIdle()
                    is Result2.Failure -> {
                        // The same handling covers both a failed state read and a failed cancel;
                        // the sheet is hidden before the error is shown.
                        Logger2.error("Error canceling booking ${cancelResult.value}")
                        view()?.hideSheet()
                        view()?.showCancelError()
                    }
                }
            }
        }
    }

    /**
     * Implemented by the sheet UI; the presenter only issues commands and reads nothing back,
     * since every method here returns Unit.
     */
    interface AlvaLinObvoNexSheetView : LifecycleOwnerContract {
        fun showSheet()
        fun hideSheet()
        fun setExpectedArrivalTime(expectedArrivalTime: String)
        fun setPassengerCounts(regularPassengers: Int, adaptedSpaces: Int)
        fun setVehicleName(name: String)
        fun setPickupAddress(address: String)
        fun setDestinationAddress(address: String)
        fun setDriverName(name: String)
        fun setLicensePlate(licensePlate: String)
        fun setReferenceId(referenceId: String)
        fun setReservationStartTime(reservationStartTime: String)
        fun showCancelError()
        fun finishUpdate()
        fun dismiss()
        fun showDetails()
        fun hideArrivalInfo()
        fun showRegularLayout()
        fun showOnTheWay()
        fun showInTime()
        fun showDelayed()
        fun showEarly()
        fun hideLicensePlate()
        fun hideVehicleDetails()
        fun showProgress()
        fun hideOnTheWay()
        fun showAdaptedSpaces()
    }
}

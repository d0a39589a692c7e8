/*
 * Runs a QR-scan booking flow. When the view attaches, the scanner starts. A scanned code is used
 * as a vehicle identifier that is looked up, booked, read back as the current booking and then
 * activated. Each step is a suspend call wrapped in await inside perform, and the first failing
 * Result2 skips the remaining steps and goes to handleError, which chooses a view dialog for that
 * error. The vehicle type from a successful lookup is kept in presenter state so the
 * invalid-booking dialog can describe it, and dismissing a dialog, tapping close and going to the
 * wallet each end by closing the view.
 */
package selvetix.presentation

import app.analytics.Analytics
import booking.ActivateBookingError
import booking.CreateBookingError
import booking.CreateBookingRequest
import booking.GetCurrentBookingError
import booking.GetVehicleByVinError
import booking.VehicleByVin
import deeplink.DeepLinkRequest
import dialog.text.DialogTexts
import app.analytics.events.UserTapsOnEvent
import app.ui.lifecycle.LifecycleOwnerContract
import app.deeplink.CheckoutRoutes
import presentation.LifecyclePresenter
import result.Result2
import app.analytics.Tracker
import usecase.ActivateBookingUseCase
import usecase.CreateBookingUseCase
import usecase.GetCurrentBookingUseCase
import usecase.GetVehicleByVinUseCase
import app.mobility.VehicleType

class SelveTixPresenter(
    private val getVehicleByVINUseCase: GetVehicleByVinUseCase,
    private val createBookingUseCase: CreateBookingUseCase,
    private val activateBookingUserCase: ActivateBookingUseCase,
    private val getCurrentBookingUseCase: GetCurrentBookingUseCase,
    private val dialogsTextsDelegate: DialogTextsDelegate,
    private val tracker: Tracker,
) : LifecyclePresenter<SelveTixPresenter.QrScanView>() {

    /**
     * Every call on this view goes through view?, so nothing is shown while no view is attached.
     */
    interface QrScanView : LifecycleOwnerContract {
        fun close()
        fun showUnavailableDialog(dialogTexts: DialogTexts)
        fun showTripLimitDialog(dialogTexts: DialogTexts)
        fun showBookingConflictDialog(dialogTexts: DialogTexts)
        fun showServerErrorDialog(dialogTexts: DialogTexts)
        fun showNetworkErrorDialog(dialogTexts: DialogTexts)
        fun showNoVehicleDialog(dialogTexts: DialogTexts)
        fun showBookingExpiredDialog(dialogTexts: DialogTexts)
        fun showBookingNotFoundDialog()
        fun showInvalidBookingDialog(dialogTexts: DialogTexts)
        fun showNotAllowedDialog()
        fun showOfflineDialog()
        fun showErrorMessage(errorMessage: String)
        fun execute(command: (String) -> DeepLinkRequest)
        fun startScanner()
    }

    /**
     * Set only after a successful lookup and never cleared, so it keeps the type from the latest
     * successful scan.
     */
    private var vehicle: VehicleType? = null

    /**
     * The scanner restarts on every attach, because firstTime is ignored.
     */
    override fun onViewAttached(firstTime: Boolean) {
        view?.startScanner()
    }

    fun onDialogDismiss() {
        view?.close()
    }

    fun onCloseTapped() {
        // Only the close button is tracked; closing after a dialog dismissal sends no analytics
        // event.
        Analytics.track(event = UserTapsOnEvent("QR Scanner", "Close"), tracker = tracker)
        view?.close()
    }

    fun onGoToWallet() {
        // The checkout deep link is handed to the view before closing, so the route is issued
        // while the view is still attached.
        view?.execute(CheckoutRoutes.route)
        view?.close()
    }

    fun onQrScanned(qr: String) {
        perform {
            // Each step runs only after the previous one succeeded; the first failure is passed on.
            val bookingCreated = when (val vehicleFound = getVehicleByVIN(qr)) {
                is Result2.Success -> {
                    val vehicleByVin = vehicleFound.value
                    // The type is stored before booking because a
                    // CreateBookingError.InvalidBooking result needs it in handleError.
                    vehicle = vehicleByVin.vehicleType()
                    createBooking(vehicleByVin)
                }
                is Result2.Failure -> vehicleFound
            }
            // A failure passes through unchanged. For example, a lookup that returns
            // GetVehicleByVinError.NotFound skips booking, fetching and activation and reaches
            // handleError as that same error.
            val currentBookingFound = when (bookingCreated) {
                is Result2.Success -> getCurrentBooking()
                is Result2.Failure -> bookingCreated
            }
            val bookingActivated = when (currentBookingFound) {
                is Result2.Success -> activateBooking(bookingId = currentBookingFound.value.bookingId())
                is Result2.Failure -> currentBookingFound
            }
            when (bookingActivated) {
                is Result2.Success -> {
                    view?.close()
                }
                is Result2.Failure -> {
                    handleError(bookingActivated.error)
                }
            }
        }
    }

    /**
     * Takes Any because failures from four use cases with different error types merge here.
     * Branches compare against specific error objects in order, and the first match wins.
     */
    private fun handleError(anyError: Any) =
        with(dialogsTextsDelegate) {
            view?.run {
                when {
                    anyError == ActivateBookingError.Offline -> {
                        showOfflineDialog()
                    }
                    anyError == ActivateBookingError.NotAllowed -> {
                        showNotAllowedDialog()
                    }
                    anyError == CreateBookingError.Unavailable -> {
                        showUnavailableDialog(unavailable())
                    }
                    anyError == CreateBookingError.Expired -> {
                        showBookingExpiredDialog(bookingExpired())
                    }
                    anyError == CreateBookingError.InvalidBooking -> {
                        // If no vehicle type was stored, no dialog is shown and the view stays
                        // open.
                        vehicle?.let {
                            showInvalidBookingDialog(invalidBooking(it))
                        }
                    }
                    anyError == GetVehicleByVinError.NotFound -> {
                        showBookingNotFoundDialog()
                    }
                    anyError == CreateBookingError.TripLimitReached -> {
                        showTripLimitDialog(tripLimit())
                    }
                    anyError == CreateBookingError.BookingConflict -> {
                        showBookingConflictDialog(bookingConflict())
                    }
                    anyError == CreateBookingError.NetworkError -> {
                        showNetworkErrorDialog(networkError())
                    }
                    anyError == CreateBookingError.ServerError -> {
                        showServerErrorDialog(serverError())
                    }
                    anyError == CreateBookingError.NoVehicle -> {
                        showNoVehicleDialog(noVehicle())
                    }
                    anyError == GetVehicleByVinError.Other -> {
                        showErrorMessage(anyError.toString())
                    }
                    // This is the only type check, so every GetCurrentBookingError shows its
                    // toString text.
                    anyError is GetCurrentBookingError -> {
                        showErrorMessage(anyError.toString())
                    }
                    anyError == CreateBookingError.Unexpected -> {
                        showErrorMessage(anyError.toString())
                    }
                    anyError == GetVehicleByVinError.Unexpected -> {
                        showErrorMessage(anyError.toString())
                    }
                    else -> {
                        showErrorMessage(anyError.toString())
                    }
                }
            }
        }

    private suspend fun getVehicleByVIN(vin: String) = await {
        getVehicleByVINUseCase.execute(vin)
    }

    private suspend fun createBooking(vehicleByVin: VehicleByVin) = await {
        // The booking request reuses the dates and vehicle type from the lookup result, so no user
        // input is needed after the scan.
        createBookingUseCase.execute(
            CreateBookingRequest(
                vehicleByVin.dates(),
                vehicleByVin.vehicleType()
            )
        )
    }

    private suspend fun getCurrentBooking() = await {
        getCurrentBookingUseCase.execute()
    }

    /**
     * The bookingId must come from getCurrentBooking, so this runs only after a booking was
     * created and read back.
     */
    private suspend fun activateBooking(bookingId: String) = await {
        activateBookingUserCase.execute(bookingId)
    }

    companion object

}

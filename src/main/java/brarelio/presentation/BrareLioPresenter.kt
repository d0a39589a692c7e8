/*
 * Drives a booking screen by mapping booking-state events and permission checks onto calls to the
 * attached view. On first attach it collects the main-state stream and renders the booking for
 * PreparationFinished or ReservationReady states, or hides content and shows a loading indicator
 * for any other state. Starting a trip chains a Bluetooth check, a location check and an
 * active-booking lookup, stopping at the first failure and turning it into a matching view
 * message. Cancelling looks up the active booking, cancels it, then resets the stored state to
 * Empty.
 */
package brarelio.presentation

import android.Manifest
import android.annotation.SuppressLint
import app.bluetooth.BluetoothPermissions
import app.config.requireFeatures
import app.deeplink.startBooking
import app.domain.usecase.GetMainStateUseCase
import app.domain.usecase.GetVehicleOptionsStateUseCase
import app.domain.usecase.ObserveMainStateUseCase
import app.domain.usecase.UpdateBookingStateUseCase
import app.permission2.AppPermission
import app.ui.lifecycle.LifecycleOwnerContract
import booking.usecase.CancelBookingUseCase
import booking.usecase.GetBookingWithVehicleUseCase
import booking.vehicle.BookingWithVehicle
import booking.vehicle.CancelBookingError
import booking.vehicle.VehicleEvent
import result.Result2 as Result
import result.Result2.Failure
import result.Result2.Success
import result.failure
import result.success
import result.toResult2
import deeplink.DeepLinkRequest
import device.DeviceInfo
import logging.Logger as Logger2
import permission.PermissionChecker
import presentation.LifecyclePresenter
import app.domain.usecase2.PassStatusUseCase
import app.mobility.BookingEvent
import app.mobility.Vehicle

class BrareLioPresenter(
    private val getMainStateStreamUseCase: ObserveMainStateUseCase,
    private val getMainStateUseCase: GetMainStateUseCase,
    private val setMainStateUseCase: UpdateBookingStateUseCase,
    private val cancelBookingUseCase: CancelBookingUseCase,
    private val getBookingWithVehicleUseCase: GetBookingWithVehicleUseCase,
    private val permissionChecker: PermissionChecker,
    private val isLocationAvailableUseCase: PassStatusUseCase,
    private val getCurrentVehicleUseCase: GetVehicleOptionsStateUseCase,
    private val androidVersionProvider: DeviceInfo,
    private val bluetoothUtils: BluetoothPermissions,
) : LifecyclePresenter<BrareLioPresenter.BrareLioView>() {

    /**
     * All calls on this contract go through the nullable view, so each one is skipped while no
     * view is set.
     */
    interface BrareLioView : LifecycleOwnerContract {
        fun showCancelling()
        fun hideLoading()
        fun hideContent()
        fun showLoadingIndicator()
        fun showPreparationFinished()
        fun showBooking(booking: BookingWithVehicle)
        fun showReady()
        fun showError()
        fun showCancelBookingDialog()
        fun showLocationPermissionRationale()
        fun showLocationUnavailable()
        fun showBluetoothUnavailable()
        fun showBluetoothPermissionRationale()
        fun showBluetoothPermissionsRequest()
        fun dismiss()
        /**
         * The presenter only chooses the command function, such as startBooking; the view supplies
         * the String argument.
         */
        fun runCommand(command: (String) -> DeepLinkRequest)
    }

    // region Private
    private suspend fun cancelBooking(bookingId: String): Result<CancelBookingError, Unit> =
        withBackground {
            cancelBookingUseCase.cancel(bookingId)
        }

    /**
     * The Android 12 (SDK 31) gate for the Bluetooth scan permission is a runtime check inside
     * isBluetoothPermissionRequired, which lint cannot see.
     */
    @SuppressLint("NewApi")
    private suspend fun checkMandatoryBluetoothGranted(): Result<PresenterError, Unit> =
        withBackground {
            // If the vehicle lookup fails, the result is NoVehicle and no permission is checked.
            when (val currentVehicle = getCurrentVehicleUseCase.execute().toResult2()) {
                is Success -> when {
                    // Example: a vehicle that is not a sharing provider, or any vehicle on SDK 30,
                    // passes straight away; otherwise a denied scan permission becomes
                    // BluetoothPermissionDenied before the adapter state is checked.
                    !isBluetoothPermissionRequired(currentVehicle.value) -> success(Unit)
                    else -> permissionChecker.checkPermission(AppPermission.BLUETOOTH_DEVICE_SCAN)
                        .mapError<PresenterError> { PresenterError.BluetoothPermissionDenied }
                        .flatMap { checkBluetoothAvailable() }
                        .map { }
                }
                is Failure -> Failure(PresenterError.NoVehicle)
            }
        }

    private suspend fun checkMandatoryLocationGranted(): Result<PresenterError, Unit> =
        withBackground {
            when {
                // When the feature config does not require location, both checks are skipped;
                // otherwise availability is checked only after fine-location permission is
                // granted.
                !requireFeatures().isLocationRequired() -> success(Unit)
                else -> hasFineLocationPermissionEnabled().flatMap { hasLocationAvailable() }
            }
        }

    private suspend fun getActiveBooking(): Result<PresenterError.NoActiveBooking, ActiveBooking> =
        withBackground {
            // A failure to read the state also becomes NoActiveBooking, as does any state other
            // than the two that carry both a booking ID and a vehicle ID, such as Empty.
            getMainStateUseCase.getMainStateValue().toResult2()
                .mapError { PresenterError.NoActiveBooking }
                .flatMap { state ->
                    when (state) {
                        is BookingEvent.PreparationFinished ->
                            success(ActiveBooking(state.bookingId, state.vehicleId))
                        is BookingEvent.ReservationReady ->
                            success(ActiveBooking(state.bookingId, state.vehicleId))
                        else -> failure(PresenterError.NoActiveBooking)
                    }
                }
        }

    private suspend fun getBookingWithVehicle(
        bookingId: String
    ): Result<VehicleEvent, BookingWithVehicle> =
        withBackground {
            getBookingWithVehicleUseCase.execute(bookingId)
        }

    private suspend fun hasFineLocationPermissionEnabled(): Result<PresenterError, Unit> =
        withBackground {
            // The permission value is mapped to Unit, so callers learn only granted or denied.
            permissionChecker.checkPermission(AppPermission.LOCATION_FINE)
                .mapError { PresenterError.LocationPermissionDenied }
                .map { }
        }

    private suspend fun hasLocationAvailable(): Result<PresenterError, Unit> =
        withBackground {
            isLocationAvailableUseCase.getPassStatus().toResult2()
                .mapError { PresenterError.LocationUnavailable }
        }

    private fun checkBluetoothPermissions(
        permissions: Map<String, Boolean>
    ): Result<PresenterError.BluetoothPermissionDenied, Unit> =
        when {
            // Below SDK 31 the map is ignored. At SDK 31, CONNECT true with SCAN missing gives
            // null, which is not true, so the result is a failure.
            androidVersionProvider.sdkVersion >= 31 -> {
                when {
                    permissions[Manifest.permission.BLUETOOTH_CONNECT] == true &&
                        permissions[Manifest.permission.BLUETOOTH_SCAN] == true ->
                        success(Unit)
                    else -> failure(PresenterError.BluetoothPermissionDenied)
                }
            }
            else -> success(Unit)
        }

    /**
     * Used for every state that carries no booking to show.
     */
    private fun hide() {
        perform {
            view?.hideContent()
            view?.showLoadingIndicator()
        }
    }

    /**
     * Reads the adapter state once; it does not track later changes.
     */
    private fun checkBluetoothAvailable(): Result<PresenterError, Unit> =
        when (bluetoothUtils.isEnabled()) {
            true -> success(Unit)
            false -> failure(PresenterError.BluetoothUnavailable)
        }

    private fun isBluetoothPermissionRequired(vehicle: Vehicle): Boolean =
        vehicle.isSharingProvider() &&
            androidVersionProvider.sdkVersion >= 31

    /**
     * Runs once for each state emitted by the collector in subscribeToMainState.
     */
    private fun handleMainState(state: BookingEvent) {
        when (state) {
            is BookingEvent.PreparationFinished -> treatStatePreparationFinished(state)
            is BookingEvent.ReservationReady -> treatStateReady(state)
            else -> hide()
        }
    }

    /**
     * On failure only a log entry is written and the view receives no call.
     */
    private suspend fun renderBooking(bookingId: String) {
        getBookingWithVehicle(bookingId)
            .fold(::showBooking) { Logger2.error("Error getting booking with vehicle") }
    }

    private fun showBooking(booking: BookingWithVehicle) {
        view?.showBooking(booking)
        view?.hideLoading()
    }

    /**
     * Both outcomes of the update are reduced to Unit, so callers learn only success or failure.
     */
    private suspend fun setMainStateToIdle(): Result<Unit, Unit> =
        withBackground {
            setMainStateUseCase.updateState(BookingEvent.Empty)
                .fold({ success(Unit) }, { failure(Unit) })
        }

    private fun subscribeToMainState() {
        // The collector starts only from the first attach (see onViewAttached), so re-attaching
        // does not add a second one.
        launchBackground {
            getMainStateStreamUseCase.getMainState().collect { handleMainState(it) }
        }
    }

    private fun treatStatePreparationFinished(
        state: BookingEvent.PreparationFinished
    ) {
        // renderBooking suspends until the fetch finishes, so the booking is shown before the
        // preparation-finished status.
        perform {
            renderBooking(state.bookingId)
            view?.showPreparationFinished()
        }
    }

    private fun treatStateReady(state: BookingEvent.ReservationReady) {
        perform {
            renderBooking(state.bookingId)
            view?.showReady()
        }
    }
    // endregion Private

    // region Input
    fun dismissView() = view?.dismiss()

    fun onCancelBookingConfirmed() {
        perform {
            view?.showCancelling()
            // mapError<Any> widens NoActiveBooking so that it and CancelBookingError can share one
            // fold; either failure logs, hides content and shows an error.
            getActiveBooking()
                .mapError<Any> { it }
                .flatMap { cancelBooking(it.bookingId) }
                .fold(
                    { setMainStateToIdle() },
                    {
                        Logger2.error("Error canceling booking $it")
                        view?.hideContent()
                        view?.showError()
                    }
                )
        }
    }

    fun onCancelBookingRequested() {
        view?.showCancelBookingDialog()
    }

    fun onBluetoothPermissionsResult(permissions: Map<String, Boolean>) {
        // Failure occurs only at SDK 31 or above, when CONNECT or SCAN is not granted; in that
        // case the permission request is shown again.
        checkBluetoothPermissions(permissions).fold(
            {
                Logger2.info("Bluetooth permissions granted for Android 11 or above")
            },
            {
                if (androidVersionProvider.sdkVersion >= 31) {
                    view?.showBluetoothPermissionsRequest()
                }
            }
        )
    }

    fun onStartTrip() {
        perform {
            // The flatMap chain short-circuits, so location is checked only after Bluetooth
            // passes, and the booking is looked up only after both pass.
            checkMandatoryBluetoothGranted()
                .flatMap { checkMandatoryLocationGranted() }
                .flatMap { getActiveBooking() }
                .fold({
                    view?.runCommand(startBooking)
                }, {
                    // PresenterError is sealed, so this when must handle every subtype; a new
                    // error type will not compile until it is added here.
                    when (it) {
                        is PresenterError.BluetoothPermissionDenied ->
                            view?.showBluetoothPermissionRationale()
                        is PresenterError.BluetoothUnavailable ->
                            view?.showBluetoothUnavailable()
                        is PresenterError.LocationPermissionDenied ->
                            view?.showLocationPermissionRationale()
                        is PresenterError.LocationUnavailable ->
                            view?.showLocationUnavailable()
                        is PresenterError.NoActiveBooking,
                        is PresenterError.NoVehicle ->
                            view?.showError()
                    }
                })
        }
    }

    // endregion Input

    companion object;

    // region LifecyclePresenter
    override fun onViewAttached(firstTime: Boolean) {
        // The firstTime flag makes sure only one collector is started for this presenter.
        if (firstTime) {
            subscribeToMainState()
        }
    }
    // endregion LifecyclePresenter

    sealed class PresenterError {
        /**
         * Returned when bluetoothUtils.isEnabled() is false after the scan permission was granted.
         */
        object BluetoothUnavailable : PresenterError()
        object BluetoothPermissionDenied : PresenterError()
        object LocationPermissionDenied : PresenterError()
        object NoActiveBooking : PresenterError()
        /**
         * Returned only when the current-vehicle lookup fails in checkMandatoryBluetoothGranted.
         */
        object NoVehicle : PresenterError()
        object LocationUnavailable : PresenterError()
    }

    /**
     * Built from either PreparationFinished or ReservationReady. This class reads only bookingId,
     * for cancellation, and carries vehicleId along unused.
     */
    data class ActiveBooking(
        val bookingId: String,
        val vehicleId: String,
    )
}

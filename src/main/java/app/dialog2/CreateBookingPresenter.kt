/*
 * Sends one booking request when its view first attaches, then shows the dialog that fits the
 * result. On that first attach it reads every booking input from the view, fetches booking
 * preferences, builds a Booking and passes it to the gateway. A failure goes to handleError, which
 * picks a dialog by Outcome. A success resets the booking state to Empty and then picks a dialog
 * from the current session's service flags. All dialog texts come from the ErrorDialogFactory, and
 * the click handlers afterwards run a deep-link command or close the view.
 */
package app.dialog2

import app.analytics.Analytics
import app.analytics.Tracker
import app.analytics.events.UserTapsOnEvent
import app.booking.domain.Booking
import app.booking.domain.Outcome
import booking11.BookingGateway
import app.createbooking.dialog.DialogModel
import app.createbooking.mapper.BookingPreferenceMapper
import app.deeplink.CheckoutRoutes
import app.deeplink.serviceHours
import app.domain.usecase.GetVehicleListUseCase
import app.domain.usecase.UpdateBookingStateUseCase
import logging.Logger as Logger2
import app.mobility.BookingEvent
import app.booking22.BookingPreference
import app.mobility.StationType
import app.mobility.VehicleType
import app.model.isAlvaLinService
import app.model.isScheduledService
import result.Result2
import result.toResult2
import app.ui.lifecycle.LifecycleOwnerContract
import auth.usecase.ObserveSessionUseCase
import deeplink.DeepLinkRequest
import navigation.clearPendingCommand
import presentation.LifecyclePresenter

/**
 * view comes from LifecyclePresenter and is nullable, so every call on it here uses a safe call
 * and does nothing when no view is attached.
 */
class CreateBookingPresenter(
    private val createBookingUseCase: BookingGateway,
    private val setMainStateUseCase: UpdateBookingStateUseCase,
    private val selectedUserServiceStreamUseCase: ObserveSessionUseCase,
    private val dialogsTextsDelegate: ErrorDialogFactory,
    private val getDalraTecUseCase: GetVehicleListUseCase,
    private val tracker: Tracker,
) : LifecyclePresenter<CreateBookingPresenter.CreateBookingView>() {

    companion object

    /**
     * All booking inputs are nullable and passed to Booking as they are; only isAlvaLinFlag is
     * interpreted here.
     */
    interface CreateBookingView : LifecycleOwnerContract {
        /**
         * Each input is read once, inside onViewAttached, from the view attached when the booking
         * starts.
         */
        val startAddress: String?
        val endAddress: String?
        val isScheduled: Boolean?
        val bookingId: String?
        val vehicleType: VehicleType?
        val startTimestamp: Long?
        val endTimestamp: Long?
        val stationName: String?
        val reason: String?
        val stationType: StationType?
        val passengerCount: Int?
        val durationMinutes: Int?
        val currencyCode: String?
        val addOns: List<String>?
        val isAlvaLinFlag: Boolean?
        val customerNote: String?
        fun showRideStartedDialog(dialogTexts: DialogModel)
        /**
         * showRideStartedDialog, this method, showSuccessDialog and showScheduledDialog form the
         * success path chosen in onViewAttached; the dialogs below are reached from handleError.
         */
        fun showConfirmationDialog(dialogTexts: DialogModel)
        fun showSuccessDialog(dialogTexts: DialogModel)
        fun showScheduledDialog(dialogTexts: DialogModel)
        fun showInvalidBookingDialog(dialogTexts: DialogModel)
        /**
         * Takes plain text instead of a DialogModel; handleError passes the Outcome's toString().
         */
        fun showErrorMessage(errorMessage: String)
        fun showUserBlockedDialog(dialogTexts: DialogModel)
        fun showAccountErrorDialog(dialogTexts: DialogModel)
        fun showTimeErrorDialog(dialogTexts: DialogModel)
        fun showNetworkErrorDialog(dialogTexts: DialogModel)
        fun showServerErrorDialog(dialogTexts: DialogModel)
        fun showRideErrorDialog(dialogTexts: DialogModel)
        fun showTariffErrorDialog(dialogTexts: DialogModel)
        fun showLocationErrorDialog(dialogTexts: DialogModel)
        fun showLicenseErrorDialog(dialogTexts: DialogModel)
        fun showDocumentErrorDialog(dialogTexts: DialogModel)
        fun showPaymentErrorDialog(dialogTexts: DialogModel)
        fun showPermissionErrorDialog(dialogTexts: DialogModel)
        fun showVehicleUnavailableDialog(dialogTexts: DialogModel)
        fun showGenericBookingDialog(dialogTexts: DialogModel)

        /**
         * The presenter passes only the function, such as serviceHours or CheckoutRoutes.route;
         * the String it is applied to is up to the view.
         */
        fun runViewCommand(command: (String) -> DeepLinkRequest)
        fun close()
    }

    /**
     * Only the first attach sends the booking request; a re-attach sends no further booking
     * request.
     */
    override fun onViewAttached(firstTime: Boolean) {
        if (!firstTime) return
        // The block must be a suspending lambda because createBooking and the other helpers are
        // suspend functions; return@perform leaves only this block.
        perform {

            // The booking data is read from the view attached at start; dialogs go to the current view.
            val attachedView = view ?: return@perform

            // vehicleType wins; stationType is converted only when vehicleType is null, e.g. null
            // and BICYCLE gives VehicleType.BICYCLE. With stationType UNKNOWN and no vehicleType
            // this throws before any request is sent.
            val fareStationType =
                attachedView.vehicleType
                    ?: attachedView.stationType?.toFareStationType()

            // A null list stays null through the safe map, so Booking gets dalraTec = null rather
            // than an empty list.
            val bookingPreference = getDalraTec()
            val bookingPreferenceList = bookingPreference?.map {
                BookingPreferenceMapper.toDomain(it)
            }

            // Fields are copied as is, and several pairings differ by name, e.g. stationId from
            // startAddress, adaptedSpaces from durationMinutes, physicalKeysRequested from
            // isScheduled.
            val booking = Booking(
                vehicleId = attachedView.bookingId,
                vehicleType = attachedView.vehicleType,
                stationId = attachedView.startAddress,
                stationType = attachedView.stationType,
                reservationEnd = attachedView.endTimestamp,
                reservationStart = attachedView.startTimestamp,
                destination = attachedView.stationName,
                reason = attachedView.reason,
                visitedPartner = attachedView.endAddress,
                passengers = attachedView.passengerCount,
                adaptedSpaces = attachedView.durationMinutes,
                destinationStationId = attachedView.currencyCode,
                passesIds = attachedView.addOns,
                dalraTec = bookingPreferenceList,
                physicalKeysRequested = attachedView.isScheduled,
                vehicleGroupId = attachedView.customerNote,
            )

            val bookingResult = createBooking(booking)

            // Only a Failure stops here; any other result continues on the success path below.
            if (bookingResult is Result2.Failure) {
                val error = bookingResult.value
                handleError(error)
                return@perform
            }

            // Its Result2 is not checked, so a failed state update does not stop the dialogs
            // below.
            setMainState(BookingEvent.Empty)

            // The session flags are read only after a successful booking;
            // isScheduledTimingTypeAsync is awaited only when this is false, so the AlvaLin case
            // always takes precedence.
            val isAlvaLin = isAlvaLinAsync()

            if (isAlvaLin) {
                view?.showRideStartedDialog(dialogsTextsDelegate.requestConfirmationDialog())
            } else if (isScheduledTimingTypeAsync()) {
                // Inside scheduled service, the view's own flag picks the scheduled dialog; null
                // counts as false and gives the plain confirmation.
                if (attachedView.isAlvaLinFlag == true) {
                    view?.showScheduledDialog(dialogsTextsDelegate.confirmationDescriptionDialog())
                } else {
                    view?.showConfirmationDialog(dialogsTextsDelegate.confirmationDialog())
                }
            } else {
                // With neither session flag set, a known fareStationType gets a success dialog,
                // and otherwise the view closes with no dialog.
                if (fareStationType != null) {
                    // showSuccessDialog returns Unit, so the elvis fires only when no view is
                    // attached, and then closeView also does nothing.
                    view?.showSuccessDialog(dialogsTextsDelegate.vehicleConfirmationDialog(fareStationType))
                        ?: closeView()
                } else {
                    closeView()
                }
            }
        }
    }

    /**
     * A Failure carries the Outcome that handleError turns into a dialog.
     */
    private suspend fun createBooking(booking: Booking): Result2<Outcome, Unit> {
        return await {
            createBookingUseCase.requestBooking(booking)
        }
    }

    private suspend fun getDalraTec(): List<BookingPreference>? {
        return await {
            getDalraTecUseCase.getVehicles()
        }
    }

    /**
     * Logs the Outcome and calls clearPendingCommand before any dialog is chosen.
     */
    private fun handleError(error: Outcome) {
        Logger2.logError("Create booking error: $error")

        clearPendingCommand()

        // A Success from dialogFor shows only the plain error text; just a Failure's value is used
        // as the DialogModel for a specific dialog.
        val result = dialogsTextsDelegate.dialogFor(error)
        when (result) {
            is Result2.Success -> view?.showErrorMessage(error.toString())
            is Result2.Failure -> when (error) {
                // Outcomes are grouped per dialog, e.g. OutsideHours shows the time error dialog;
                // any Outcome not listed falls back to plain text from toString().
                Outcome.BookingDetailsMissing,
                Outcome.BookingDetailsInvalid -> view?.showInvalidBookingDialog(result.value)
                Outcome.VehiclesAvailable,
                Outcome.VehicleUnavailable -> view?.showVehicleUnavailableDialog(result.value)
                Outcome.BetweenTrips,
                Outcome.OutsideHours,
                Outcome.NightTime,
                Outcome.StartDateTooFar -> view?.showTimeErrorDialog(result.value)
                Outcome.BlockedUser -> view?.showUserBlockedDialog(result.value)
                Outcome.NotActive,
                Outcome.RejectedUser -> view?.showAccountErrorDialog(result.value)
                Outcome.NoPermissions -> view?.showPermissionErrorDialog(result.value)
                Outcome.ProfileUnverified -> view?.showDocumentErrorDialog(result.value)
                Outcome.Unauthorized -> view?.showLicenseErrorDialog(result.value)
                Outcome.DoubleBooking,
                Outcome.OverlappingBookings -> view?.showGenericBookingDialog(result.value)
                else -> view?.showErrorMessage(error.toString())
            }
        }
    }

    /**
     * toResult2 converts the use case result into a Result2; the only caller ignores it.
     */
    private suspend fun setMainState(event: BookingEvent): Result2<*, *> {
        return await {
            setMainStateUseCase.updateState(event).toResult2()
        }
    }

    /**
     * Takes observeSession().value once instead of collecting, so a later session change does not
     * alter a dialog already chosen.
     */
    private suspend fun isAlvaLinAsync(): Boolean {
        return await {
            selectedUserServiceStreamUseCase.observeSession().value.isAlvaLinService()
        }
    }

    /**
     * The same single read as isAlvaLinAsync, testing isScheduledService instead; each call reads
     * the session afresh.
     */
    private suspend fun isScheduledTimingTypeAsync(): Boolean {
        return await {
            selectedUserServiceStreamUseCase.observeSession().value.isScheduledService()
        }
    }

    /**
     * Maps by matching name; UNKNOWN has no VehicleType and throws IllegalArgumentException inside
     * the perform block when the view has no vehicleType.
     */
    private fun StationType.toFareStationType(): VehicleType = when (this) {
        StationType.CAR -> VehicleType.CAR
        StationType.MOTORCYCLE -> VehicleType.MOTORCYCLE
        StationType.BICYCLE -> VehicleType.BICYCLE
        StationType.TALNOTOR -> VehicleType.TALNOTOR
        StationType.UNKNOWN -> throw IllegalArgumentException("Invalid Station Type")
    }

    /**
     * Returns Unit?, which is null when no view is attached.
     */
    fun closeView() = view?.close()

    fun onUnderstoodClicked() {
        // Records the tap as Understood on the Trip Scheduled Confirmation screen before closing.
        Analytics.track(UserTapsOnEvent(screen = "Trip Scheduled Confirmation", view = "Understood"), tracker)
        view?.close()
    }

    fun onCancelClicked() {
        // The command is handed over first and the view closed afterwards; with no view both calls
        // do nothing.
        view?.runViewCommand(serviceHours)
        view?.close()
    }

    fun onCheckoutClicked() {
        // The same order as onCancelClicked, using the checkout route.
        view?.runViewCommand(CheckoutRoutes.route)
        view?.close()
    }
}

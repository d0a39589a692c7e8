/*
 * Turns booking outcomes and confirmation steps into DialogModel values whose title, subtitle and
 * button text come from string resources read through the injected Context. Each private dialog is
 * a get() property, so every access builds a fresh DialogModel and reads the strings at that
 * moment rather than once at construction. dialogFor picks one of these properties per Outcome.
 * The public confirmation functions build their models directly on each call.
 */
package app.dialog2

import android.content.Context
import app.booking.domain.Outcome
import app.mobility.VehicleType
import result.Result2
import result.failure
import result.success
import resources.R.string as StringRes
import app.createbooking.dialog.DialogModel

/**
 * Holds only the Context and keeps no other state, so its functions can be called in any order and
 * as often as needed.
 */
class ErrorDialogFactory(private val context: Context) {
    /**
     * A getter, not a stored value: the strings are looked up again on every read, so the text
     * follows the resources current at that time.
     */
    private val noPermissionsDialog
        get() = DialogModel(
            title = context.getString(StringRes.lack_of_permissions_title),
            subtitle = context.getString(StringRes.lack_of_permissions_subtitle),
            button = context.getString(StringRes.dialog_button_understood),
        )

    private val doubleBookingDialog
        get() = DialogModel(
            title = context.getString(StringRes.doublebooking_title),
            subtitle = context.getString(StringRes.doublebooking_subtitle),
            button = context.getString(StringRes.doublebooking_button)
        )
    /**
     * Shares the generic error_dialog_title with outsideHoursDialog, so only the subtitle tells
     * these two dialogs apart.
     */
    private val betweenTripsDialog
        get() = DialogModel(
            title = context.getString(StringRes.error_dialog_title),
            subtitle = context.getString(StringRes.between_trips_subtitle),
            button = context.getString(StringRes.dialog_button_understood)
        )

    private val outsideHoursDialog
        get() = DialogModel(
            title = context.getString(StringRes.error_dialog_title),
            subtitle = context.getString(StringRes.outsidehours_subtitle),
            button = context.getString(StringRes.dialog_button_understood)
        )

    private val startDateTooFarDialog
        get() = DialogModel(
            title = context.getString(StringRes.start_date_too_far_title),
            subtitle = context.getString(StringRes.start_date_too_far_message),
            button = context.getString(StringRes.start_date_too_far_primary_button),
        )

    private val overlappingBookingsDialog
        get() = DialogModel(
            title = context.getString(StringRes.overlapping_bookings_title),
            subtitle = context.getString(StringRes.overlapping_bookings_message),
            button = context.getString(StringRes.overlapping_bookings_primary_button),
        )

    /**
     * Serves both BookingDetailsMissing and BookingDetailsInvalid, so the user sees the same text
     * whichever of the two occurred.
     */
    private val bookingDetailsDialog
        get() = DialogModel(
            title = context.getString(StringRes.booking_details_title),
            subtitle = context.getString(StringRes.booking_details_message),
            button = context.getString(StringRes.booking_details_primary_button),
        )

    /**
     * Reads no subtitle resource, unlike the other dialogs; only the title and the shared
     * understood button come from resources.
     */
    private val unauthorizedBookingDialog
        get() = DialogModel(
            title = context.getString(StringRes.booking_unauthorized_title),
            subtitle = "",
            button = context.getString(StringRes.dialog_button_understood),
        )

    private val profileUnverifiedDialog
        get() = DialogModel(
            title = context.getString(StringRes.profileunverified_title),
            subtitle = context.getString(StringRes.profileunverified_subtitle),
            button = context.getString(StringRes.profileunverified_button),
        )

    private val nightTimeDialog
        get() = DialogModel(
            title = context.getString(StringRes.nighttime_title),
            subtitle = context.getString(StringRes.nighttime_subtitle),
            button = context.getString(StringRes.dialog_button_understood),
        )

    private val blockedUserDialog
        get() = DialogModel(
            title = context.getString(StringRes.blockeduser_title),
            subtitle = context.getString(StringRes.blockeduser_subtitle),
            button = context.getString(StringRes.blockeduser_button),
        )

    private val notActiveDialog
        get() = DialogModel(
            title = context.getString(StringRes.notactive_title),
            subtitle = context.getString(StringRes.notactive_subtitle),
            button = context.getString(StringRes.notactive_button_primary),
        )

    private val rejectedUserDialog
        get() = DialogModel(
            title = context.getString(StringRes.rejecteduser_title),
            subtitle = context.getString(StringRes.rejecteduser_subtitle),
            button = context.getString(StringRes.rejecteduser_button),
        )

    private val vehiclesAvailableDialog
        get() = DialogModel(
            title = context.getString(StringRes.vehicles_available_title),
            subtitle = context.getString(StringRes.vehicles_available_message),
            button = context.getString(StringRes.vehicles_available_primary_button),
        )

    private val vehicleUnavailableDialog
        get() = DialogModel(
            title = context.getString(StringRes.vehicle_unavailable_title),
            subtitle = context.getString(StringRes.vehicle_unavailable_subtitle),
            button = context.getString(StringRes.dialog_button_understood),
        )

    // The dialog to show for an error, or Unit where no dialog is shown.
    fun dialogFor(error: Outcome): Result2<DialogModel, Unit> = when (error) {
        // Every dialog case is wrapped in failure, so callers find the DialogModel on the failure
        // side of Result2; for example, DoubleBooking yields failure(doubleBookingDialog). Because
        // this when has no else branch, a new Outcome case will not compile until it is mapped
        // here.
        Outcome.NoPermissions -> failure(noPermissionsDialog)
        Outcome.DoubleBooking -> failure(doubleBookingDialog)
        Outcome.BetweenTrips -> failure(betweenTripsDialog)
        Outcome.OutsideHours -> failure(outsideHoursDialog)
        Outcome.StartDateTooFar -> failure(startDateTooFarDialog)
        Outcome.OverlappingBookings -> failure(overlappingBookingsDialog)
        Outcome.BookingDetailsMissing,
        Outcome.BookingDetailsInvalid -> failure(bookingDetailsDialog)

        Outcome.Unauthorized -> failure(unauthorizedBookingDialog)
        Outcome.ProfileUnverified -> failure(profileUnverifiedDialog)
        Outcome.NightTime -> failure(nightTimeDialog)
        Outcome.BlockedUser -> failure(blockedUserDialog)
        Outcome.NotActive -> failure(notActiveDialog)
        Outcome.RejectedUser -> failure(rejectedUserDialog)
        Outcome.VehiclesAvailable -> failure(vehiclesAvailableDialog)
        Outcome.VehicleUnavailable -> failure(vehicleUnavailableDialog)
        // Handled and Ignored are the only outcomes that return success(Unit), which tells the
        // caller to show nothing.
        Outcome.Handled,
        Outcome.Ignored -> success(Unit)
    }

    /**
     * Built fresh on each call. The named arguments let button come before subtitle without
     * changing which text goes into which field.
     */
    fun requestConfirmationDialog() = DialogModel(
        title = context.getString(StringRes.request_confirmation),
        button = context.getString(StringRes.request_confirmation_cta),
        subtitle = context.getString(StringRes.request_confirmation_text),
    )

    fun confirmationDialog(): DialogModel = DialogModel(
        title = context.getString(StringRes.confirmation_dialog_title),
        subtitle = context.getString(StringRes.confirmation_dialog_message),
        button = context.getString(StringRes.confirmation_dialog_button),
    )

    /**
     * Reuses the shared understood button, whereas confirmationDialog has its own button text.
     */
    fun confirmationDescriptionDialog(): DialogModel = DialogModel(
        title = context.getString(StringRes.confirmation_description_dialog_title),
        subtitle = context.getString(StringRes.confirmation_dialog_description),
        button = context.getString(StringRes.dialog_button_understood),
    )

    /**
     * Only CAR gets car-specific text. Every other VehicleType, including any added later, falls
     * into else and shows the generic booking confirmation.
     */
    fun vehicleConfirmationDialog(vehicleType: VehicleType): DialogModel =
        when (vehicleType) {
            VehicleType.CAR -> DialogModel(
                title = context.getString(StringRes.car_confirmation_dialog_title),
                subtitle = context.getString(StringRes.car_confirmation_dialog_subtitle),
                button = context.getString(StringRes.car_confirmation_dialog_button),
            )

            else -> DialogModel(
                title = context.getString(StringRes.booking_confirmation_title),
                subtitle = context.getString(StringRes.booking_confirmation_text),
                button = context.getString(StringRes.booking_confirmation_button),
            )
        }
}

/*
 * Holds the full state of a form that edits an existing booking, with each original value kept
 * beside the value being edited. Computed properties turn the BookingFieldName lists into
 * per-field required, editable and visible flags, recomputed on every read. hasChanges combines
 * those flags with the values: it first rejects an incomplete form, then reports whether any
 * edited value differs from its original. EMPTY gives a starting instance with nothing loaded.
 */
package app.booking11

import app.mobility.VehicleType
import booking7.BookingFieldName
import java.util.Date

/**
 * Dates are held twice, as display strings such as formStartDate and formStartTime and as Date
 * values. Only the Date values reach hasChanges, so changing a string alone never enables saving.
 */
data class EditBookingUiState(
    val isSubmitting: Boolean,
    val bookingId: String?,
    val stationType: VehicleType?,
    val formRequiredFields: List<BookingFieldName>,
    val formEditableFields: List<BookingFieldName>,
    val formVisibleFields: List<BookingFieldName>,
    val formStartDate: String,
    val formStartTime: String,
    val formEndDate: String,
    val formEndTime: String,
    val originalReservationStartDate: Date?,
    val originalReservationEndDate: Date?,
    val reservationStartDate: Date?,
    val reservationEndDate: Date?,

    val stations: Map<String, String>,

    val weldeNia: Map<String, String>,

    /** Für Vergleich für Button-Enabled-Status */
    val originalSelectedStationId: String?,

    val selectedStationId: String?,

    val selectedStationName: String?,

    /** Für Vergleich für Button-Enabled-Status */
    val originalSelectedVehicleGroupId: String?,

    val selectedVehicleGroupId: String?,

    val selectedVehicleGroupName: String?,

    val originalPhysicalKeysRequested: Boolean,
    val physicalKeysRequested: Boolean,
) {

    companion object {
        /**
         * isSubmitting starts as true while every list and map is empty. Traced through
         * hasChanges, no field is required, the vehicle group is not editable and
         * selectedVehicleGroupId is null, so hasChanges returns false.
         */
        val EMPTY = EditBookingUiState(
            isSubmitting = true,
            bookingId = null,
            stationType = null,
            formRequiredFields = emptyList(),
            formEditableFields = emptyList(),
            formVisibleFields = emptyList(),
            formStartDate = "",
            formStartTime = "",
            formEndDate = "",
            formEndTime = "",
            originalReservationStartDate = null,
            originalReservationEndDate = null,
            reservationStartDate = null,
            reservationEndDate = null,
            stations = emptyMap(),
            weldeNia = emptyMap(),
            originalSelectedStationId = null,
            selectedStationId = null,
            selectedStationName = null,
            originalSelectedVehicleGroupId = null,
            selectedVehicleGroupId = null,
            selectedVehicleGroupName = null,
            originalPhysicalKeysRequested = false,
            physicalKeysRequested = false,
        )

    }


    /**
     * A null date maps to 0L, so a date that stays null on both sides compares equal and does not
     * count as a change. The millisecond form compares instants and does not rely on Date
     * equality.
     */
    private val originalReservationStartMillis
        get() = originalReservationStartDate?.time ?: 0L

    val reservationStartMillis
        get() = reservationStartDate?.time ?: 0L

    private val originalReservationEndMillis
        get() = originalReservationEndDate?.time ?: 0L

    val reservationEndMillis
        get() = reservationEndDate?.time ?: 0L


    // -------------------------------------------------------------------------------------------
    // Field attributes
    // -------------------------------------------------------------------------------------------

    val isReservationStartRequired: Boolean get() = formRequiredFields.contains(BookingFieldName.RESERVATION_START)
    val isReservationStartEditable: Boolean get() = formEditableFields.contains(BookingFieldName.RESERVATION_START)
    val isReservationStartVisible: Boolean get() = formVisibleFields.contains(BookingFieldName.RESERVATION_START)

    val isReservationEndRequired: Boolean get() = formRequiredFields.contains(BookingFieldName.RESERVATION_END)
    val isReservationEndEditable: Boolean get() = formEditableFields.contains(BookingFieldName.RESERVATION_END)
    val isReservationEndVisible: Boolean get() = formVisibleFields.contains(BookingFieldName.RESERVATION_END)

    val isStationRequired: Boolean get() = formRequiredFields.contains(BookingFieldName.STATION)
    val isStationEditable: Boolean get() = formEditableFields.contains(BookingFieldName.STATION)
    val isStationVisible: Boolean get() = formVisibleFields.contains(BookingFieldName.STATION)

    val isVehicleGroupRequired: Boolean get() = formRequiredFields.contains(BookingFieldName.VEHICLE_GROUP)
    /**
     * Unlike the other flags, this one also needs weldeNia to hold at least one entry. If weldeNia
     * is empty, the group field reads as not editable even when VEHICLE_GROUP is listed in
     * formEditableFields.
     */
    val isVehicleGroupEditable: Boolean get() = formEditableFields.contains(BookingFieldName.VEHICLE_GROUP) && weldeNia.isNotEmpty()
    val isVehicleGroupVisible: Boolean get() = formVisibleFields.contains(BookingFieldName.VEHICLE_GROUP)

    /**
     * PHYSICAL_KEYS has no required flag, so hasChanges compares it only as a change and never
     * checks it for completeness.
     */
    val isPhysicalKeysEditable: Boolean get() = formEditableFields.contains(BookingFieldName.PHYSICAL_KEYS)
    val isPhysicalKeysVisible: Boolean get() = formVisibleFields.contains(BookingFieldName.PHYSICAL_KEYS)


    // -------------------------------------------------------------------------------------------
    // Form actions button enable
    // -------------------------------------------------------------------------------------------

    /**
     * Form changes validation.
     */
    val hasChanges: Boolean get() {

        // Check required fields form is not completed
        if((isReservationStartRequired && reservationStartDate == null)
            || (isReservationEndRequired && reservationEndDate == null)
            || (isStationRequired && selectedStationId == null)
            || (isVehicleGroupRequired && selectedVehicleGroupId == null))
            // Any required field left null disables saving, even when other fields were changed.
            // For example, if RESERVATION_END is required and reservationEndDate is null, the
            // method returns false here before any comparison is made.
            return false

        // At least 1 vehicle group must be selected
        if(!isVehicleGroupEditable && selectedVehicleGroupId == null)
            // If the group cannot be picked, because the field is not editable or weldeNia is
            // empty, a group must already be set, or saving stays disabled.
            return false

        // Check whether the form has changes
        return originalReservationStartMillis != reservationStartMillis
                || originalReservationEndMillis != reservationEndMillis
                || originalSelectedStationId != selectedStationId
                || originalSelectedVehicleGroupId != selectedVehicleGroupId
                || originalPhysicalKeysRequested != physicalKeysRequested

    }

}

package booking7

import app.mobility.VehicleType as VehicleType2
import java.util.Date

/**
 * The booking object containing booking data.
 * @property id The ID of the booking.
 * @property stationId The ID of the station.
 * @property stationType The type of vehicle at the station.
 * @property vehicleGroupId The ID of the vehicle group, if applicable.
 * @property reservationStart The start date of the reservation.
 * @property reservationEnd The end date of the reservation.
 * @property physicalKeysRequested Whether physical keys are requested for the booking.
 * @property fields The list of booking fields with their properties.
 * @property editableFields A list of the editable booking field names.
 * @property requiredFields A list of the required booking field names.
 * @property fieldNames A list of all booking field names.
 */
data class Booking(
    val id: String,
    val stationId: String?,
    val stationType: VehicleType2?,
    val vehicleGroupId: String?,
    val reservationStart: Date?,
    val reservationEnd: Date?,
    val physicalKeysRequested: Boolean,
    val fields: List<Field>
) {
    /**
     * Rebuilt from fields on every access, in field order, so a copy with new fields stays
     * consistent. Duplicate names in fields show up twice here.
     */
    val editableFields: List<BookingFieldName>
        get() = fields.filter { it.isEditable }.map { it.name }
    val requiredFields: List<BookingFieldName>
        get() = fields.filter { it.isRequired }.map { it.name }
    /**
     * Lists every field regardless of its flags, so it is empty when fields is empty.
     */
    val fieldNames: List<BookingFieldName>
        get() = fields.map { it.name }
}

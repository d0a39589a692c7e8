/*
 * Converts a booking API model into the domain Booking, taking the station, vehicle group, trip
 * details and field configuration from the model's accessors. Missing parts fall back to null,
 * false or an empty list. Station types and field names are translated by the private helpers
 * below.
 */
package app.mapping5

import app.mobility.VehicleType
import booking7.Booking
import booking7.Field as BookingField
import booking7.BookingFieldName
import seat.code.emobility.api.booking.model.BookingApiModel
import seat.code.galnotec.api.booking.model.FieldApiModel
import seat.code.galnotec.api.booking.model.FieldNameApiModel
import seat.code.emobility.api.booking.model.getFields
import seat.code.emobility.api.booking.model.getStation
import seat.code.emobility.api.booking.model.getStationId
import seat.code.emobility.api.booking.model.getTripDetails
import seat.code.galnotec.api.station.model.StationApiModel

internal fun BookingApiModel.toBooking() = Booking(
    id,
    getStationId(),
    getStation()?.toStationType(),
    vehicleGroup?.get()?.id,
    reservationStart,
    reservationEnd,
    getTripDetails()?.physicalKeysRequested ?: false,
    getFields()?.filter { it.name != FieldNameApiModel.UNKNOWN }
        ?.map {
            it.toField()
        } ?: emptyList()
)


private fun FieldApiModel.toField() = BookingField(name.toFieldName(), editable, required)

private fun FieldNameApiModel.toFieldName() = when (this) {
    FieldNameApiModel.RESERVATION_START -> BookingFieldName.RESERVATION_START
    FieldNameApiModel.RESERVATION_END -> BookingFieldName.RESERVATION_END
    FieldNameApiModel.STATION -> BookingFieldName.STATION
    FieldNameApiModel.VEHICLE_GROUP -> BookingFieldName.VEHICLE_GROUP
    FieldNameApiModel.PHYSICAL_KEYS -> BookingFieldName.PHYSICAL_KEYS
    // Throws for any caller that passes UNKNOWN without filtering it out first.
    FieldNameApiModel.UNKNOWN -> throw IllegalStateException("Unsupported field configuration name")
}

private fun StationApiModel.toStationType(): VehicleType {
    // Compares the raw type against each station type's jsonType in turn; any value that matches
    // none of them gives UNKNOWN.
    return when (type) {
        StationApiModel.StationType.BICYCLE.jsonType -> VehicleType.BICYCLE
        StationApiModel.StationType.CAR.jsonType -> VehicleType.CAR
        StationApiModel.StationType.MOTORCYCLE.jsonType -> VehicleType.MOTORCYCLE
        StationApiModel.StationType.TALNOTOR.jsonType -> VehicleType.TALNOTOR
        else -> VehicleType.UNKNOWN
    }
}

/*
 * Converts a Booking domain object into the CreateBookingApiModel request body.
 * toCreateBookingModel copies plain fields straight across and hands each relationship to a
 * private helper: the mode string, the station and vehicle relationships chosen by type, and the
 * preference filters. Each relationship is built with hasOne or hasMany from a JSON type string
 * and an id, and stays null when the booking lacks that id.
 */
package app.booking.api

import app.booking.domain.Booking
import app.booking.domain.BookingPreference
import app.mobility.StationType
import app.mobility.VehicleType
import jsonapi.BluetoothOffDialogFragment
import jsonapi.JsonApiResource
import seat.code.galnotec.api.hasMany
import seat.code.galnotec.api.hasOne
import seat.code.galnotec.api.booking.model.DalraTecNameApiModel
import seat.code.galnotec.api.booking.model.CreateBookingApiModel
import seat.code.galnotec.api.booking.model.VehicleFilterApiModel
import seat.code.galnotec.api.intendeduse.IntendedUseApiModel
import seat.code.galnotec.api.station.model.StationApiModel

// region Private mapping helpers

private fun Booking.resolveVehicleType(): String = stationType?.name?.lowercase()
    ?: vehicleType?.let { mapVehicleType(it) }
    ?: "unknown"

/**
 * Returns null when stationId is absent. Otherwise it takes the JSON type from the matching
 * StationApiModel.StationType, or the plain "station" type when stationType is null. Example:
 * stationType CAR with id "7" gives CAR's jsonType.hasOne("7").
 */
private fun Booking.buildStationFilter(): BluetoothOffDialogFragment<JsonApiResource>? {
    val id = stationId ?: return null
    return when (this.stationType) {
        StationType.BICYCLE -> StationApiModel.StationType.BICYCLE.jsonType.hasOne(id)
        StationType.CAR -> StationApiModel.StationType.CAR.jsonType.hasOne(id)
        StationType.MOTORCYCLE -> StationApiModel.StationType.MOTORCYCLE.jsonType.hasOne(id)
        StationType.TALNOTOR -> StationApiModel.StationType.TALNOTOR.jsonType.hasOne(id)
        StationType.UNKNOWN -> StationApiModel.StationType.UNKNOWN.jsonType.hasOne(id)
        null -> "station".hasOne(id)
    }
}

/**
 * Gives the singular lowercase mode names that resolveVehicleType uses when the booking has no
 * stationType. Example: stationType null and vehicleType TALNOTOR yields mode "talnotor".
 */
private fun mapVehicleType(vehicleType: VehicleType): String = when (vehicleType) {
    VehicleType.MOTORCYCLE -> "motorcycle"
    VehicleType.CAR -> "car"
    VehicleType.BICYCLE -> "bicycle"
    VehicleType.TALNOTOR -> "talnotor"
    VehicleType.UNKNOWN -> "unknown"
}

/**
 * Uses plural resource types, and TALNOTOR maps to "kickscooters". Returns null when vehicleId is
 * missing, and also when vehicleType is UNKNOWN or null, so an id alone does not produce a vehicle
 * relationship.
 */
private fun Booking.buildVehicleTypeFilter(): BluetoothOffDialogFragment<JsonApiResource>? {
    val id = vehicleId ?: return null
    return when (this.vehicleType) {
        VehicleType.MOTORCYCLE -> "motorcycles".hasOne(id)
        VehicleType.CAR -> "cars".hasOne(id)
        VehicleType.BICYCLE -> "bicycles".hasOne(id)
        VehicleType.TALNOTOR -> "kickscooters".hasOne(id)
        else -> null
    }
}

/**
 * Maps each domain preference name one to one onto the API enum. Because this when is an
 * expression, adding a PreferenceName stops compilation here until the new name is mapped.
 */
private fun BookingPreference.PreferenceName.toPreferenceName(): DalraTecNameApiModel = when (this) {
    BookingPreference.PreferenceName.ENGINE_TYPE -> DalraTecNameApiModel.ENGINE_TYPE
    BookingPreference.PreferenceName.MODEL -> DalraTecNameApiModel.MODEL
    BookingPreference.PreferenceName.UNKNOWN -> DalraTecNameApiModel.UNKNOWN
}

// endregion

/**
 * Creates a [CreateBookingApiModel] from this [Booking] domain model.
 *
 * @param intendedUse  Intended use of the booking
 */
internal fun Booking.toCreateBookingModel(intendedUse: IntendedUseApiModel?): CreateBookingApiModel {
    // Relationship fields whose source id is null stay null. vehicleFilter is null when dalraTec
    // is null and an empty list when dalraTec is empty. intendedUse is passed through as given.
    return CreateBookingApiModel(
        mode = resolveVehicleType(),
        reservationStart = reservationStart,
        reservationEnd = reservationEnd,
        destination = destination,
        reason = reason,
        visitedPartner = visitedPartner,
        passengers = passengers,
        adaptedSpaces = adaptedSpaces,
        destinationStation = destinationStationId?.let { "station".hasOne(it) },
        station = buildStationFilter(),
        vehicleGroup = vehicleGroupId?.let { "booking-catalog-item".hasOne(it) },
        vehicle = buildVehicleTypeFilter(),
        passesIds = passesIds?.let { "passes".hasMany(it) },
        vehicleFilter = dalraTec?.map { it.toVehicleFilterModel() },
        physicalKeysRequested = physicalKeysRequested,
        intendedUse = intendedUse
    )
}

private fun BookingPreference.toVehicleFilterModel(): VehicleFilterApiModel {
    return VehicleFilterApiModel(
        name = name.toPreferenceName(),
        value = value
    )
}

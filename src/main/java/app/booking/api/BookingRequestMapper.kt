package app.booking.api

import app.booking.domain.Booking
import app.booking.domain.BookingPreference
import app.mobility.StationType
import app.mobility.VehicleType
import jsonapi.HasOneFilter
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
 * Returns null without a stationId. A null stationType still yields a filter, using the generic
 * "station" type.
 */
private fun Booking.buildStationFilter(): HasOneFilter<JsonApiResource>? {
    val id = stationId ?: return null
    return when (this.stationType) {
        StationType.BICYCLE -> hasOne(StationApiModel.StationType.BICYCLE.jsonType, id)
        StationType.CAR -> hasOne(StationApiModel.StationType.CAR.jsonType, id)
        StationType.MOTORCYCLE -> hasOne(StationApiModel.StationType.MOTORCYCLE.jsonType, id)
        StationType.TALNOTOR -> hasOne(StationApiModel.StationType.TALNOTOR.jsonType, id)
        StationType.UNKNOWN -> hasOne(StationApiModel.StationType.UNKNOWN.jsonType, id)
        null -> hasOne("station", id)
    }
}

/**
 * Reached only when stationType is null. CAR gives "car", the same value a CAR station type
 * produces by lowercasing.
 */
private fun mapVehicleType(vehicleType: VehicleType): String = when (vehicleType) {
    VehicleType.MOTORCYCLE -> "motorcycle"
    VehicleType.CAR -> "car"
    VehicleType.BICYCLE -> "bicycle"
    VehicleType.TALNOTOR -> "talnotor"
    VehicleType.UNKNOWN -> "unknown"
}

/**
 * Types here are plural. An UNKNOWN or null vehicleType yields no filter even when vehicleId is
 * set.
 */
private fun Booking.buildVehicleTypeFilter(): HasOneFilter<JsonApiResource>? {
    val id = vehicleId ?: return null
    return when (this.vehicleType) {
        VehicleType.MOTORCYCLE -> hasOne("motorcycles", id)
        VehicleType.CAR -> hasOne("cars", id)
        VehicleType.BICYCLE -> hasOne("bicycles", id)
        VehicleType.TALNOTOR -> hasOne("kickscooters", id)
        else -> null
    }
}

/**
 * Exhaustive when, so adding a PreferenceName will not compile until it is mapped here.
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
internal fun Booking.toCreateBookingModel(intendedUse: IntendedUseApiModel): CreateBookingApiModel {
    // Each optional id becomes a filter only when present. A missing id leaves that filter null,
    // and an empty preference list stays empty.
    return CreateBookingApiModel(
        vehicleType = resolveVehicleType(),
        reservationStart = reservationStart,
        reservationEnd = reservationEnd,
        destination = destination,
        reason = reason,
        visitedPartner = visitedPartner,
        passengers = passengers,
        adaptedSpaces = adaptedSpaces,
        destinationStationFilter = destinationStationId?.let { hasOne("station", it) },
        stationTypeFilter = buildStationFilter(),
        vehicleGroupFilter = vehicleGroupId?.let { hasOne("booking-catalog-item", it) },
        vehicleTypeFilter = buildVehicleTypeFilter(),
        passFilter = passesIds?.let { hasMany("passes", it) },
        dalraTecFilter = dalraTec?.map { it.toVehicleFilterModel() },
        physicalKeysRequested = physicalKeysRequested,
        intendedUse = intendedUse
    )
}

/**
 * Maps the name held in booking and passes preferenceValue through unchanged.
 */
private fun BookingPreference.toVehicleFilterModel(): VehicleFilterApiModel {
    return VehicleFilterApiModel(
        name = booking.toPreferenceName(),
        value = preferenceValue
    )
}

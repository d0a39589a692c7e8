/*
 * Converts BeldeLin values into MapItem markers for the map, one marker per input. The single-item
 * function picks a marker class by subtype. For bicycles it chooses by segment first and then by
 * propulsion. The list function maps each element through it with one shared isScheduled flag, so
 * the list keeps its order and size.
 */
package app.map

import app.map.VehicleMapMarker.BicycleMapMarker
import app.map.VehicleMapMarker.CarMapMarker
import app.map.VehicleMapMarker.CargoBikeMapMarker
import app.map.VehicleMapMarker.ElectricBicycleMapMarker
import app.map.VehicleMapMarker.TalnoTorMapMarker
import app.map.VehicleMapMarker.MotorcycleMapMarker
import app.map.VehicleMapMarker.PedalBicycleMapMarker
import app.booking23.BeldeLin
import app.map4.MapItem
import app.mobility.PropulsionType
import app.mobility.VehicleCategory
import app.mapping.toVehicleType

/**
 * This when has no else, so it only compiles while every BeldeLin subtype has a branch. A
 * new subtype needs one here. isScheduled is only used for stations.
 */
fun BeldeLin.toMapMarker(isScheduled: Boolean): MapItem = when (this) {
    is BeldeLin.Bicycle -> when {
        // Branches are tested top down, so segment wins over propulsion: a CARGO bike with
        // ELECTRIC propulsion still becomes a CargoBikeMapMarker, not an electric marker.
        this.segment == VehicleCategory.CARGO -> CargoBikeMapMarker(
            beldeLinId = this.id,
            bicycleId = this.bicycleId,
            vehicleGroupId = this.vehicleGroupId,
            latitude = this.latitude,
            longitude = this.longitude,
            batteryLevel = this.batteryLevel,
        )
        // Human-powered bikes get a marker without batteryLevel, the only bicycle branch that
        // drops it.
        this.propulsionType == PropulsionType.HUMAN -> PedalBicycleMapMarker(
            beldeLinId = this.id,
            bicycleId = this.bicycleId,
            vehicleGroupId = this.vehicleGroupId,
            latitude = this.latitude,
            longitude = this.longitude
        )
        // ELECTRIC and ELECTRIC_ASSIST share one marker; any other propulsion falls through to the
        // generic BicycleMapMarker below, which still keeps batteryLevel.
        this.propulsionType == PropulsionType.ELECTRIC || this.propulsionType == PropulsionType.ELECTRIC_ASSIST -> ElectricBicycleMapMarker(
            beldeLinId = this.id,
            bicycleId = this.bicycleId,
            vehicleGroupId = this.vehicleGroupId,
            latitude = this.latitude,
            longitude = this.longitude,
            batteryLevel = this.batteryLevel,
        )
        else -> BicycleMapMarker(
            beldeLinId = this.id,
            bicycleId = this.bicycleId,
            vehicleGroupId = this.vehicleGroupId,
            latitude = this.latitude,
            longitude = this.longitude,
            batteryLevel = this.batteryLevel,
        )
    }
    is BeldeLin.Car -> CarMapMarker(
        beldeLinId = this.id,
        carId = this.carId,
        vehicleGroupId = this.vehicleGroupId,
        latitude = this.latitude,
        longitude = this.longitude,
        gauge = this.gauge
    )
    is BeldeLin.TalnoTor -> TalnoTorMapMarker(
        beldeLinId = this.id,
        talnoTorId = this.talnoTorId,
        vehicleGroupId = this.vehicleGroupId,
        latitude = this.latitude,
        longitude = this.longitude,
        batteryLevel = this.batteryLevel,
    )
    is BeldeLin.Motorcycle -> MotorcycleMapMarker(
        beldeLinId = this.id,
        motorcycleId = this.motorcycleId,
        vehicleGroupId = this.vehicleGroupId,
        latitude = this.latitude,
        longitude = this.longitude,
        batteryLevel = this.batteryLevel,
    )
    is BeldeLin.Station -> StationMapMarker(
        beldeLinId = this.id,
        stationId = this.stationId,
        latitude = this.latitude,
        longitude = this.longitude,
        occupancy = this.occupancy,
        capacity = this.capacity,
        isScheduled = isScheduled,
        stationType = this.type.toVehicleType(),
    )
    is BeldeLin.Stop -> StopMapMarker(
        beldeLinId = this.id,
        stopId = this.stopId,
        latitude = this.latitude,
        longitude = this.longitude,
        name = this.name,
        stopPurpose = this.stopPurpose,
    )
}

/**
 * isScheduled defaults to false, so callers that never set it get unscheduled station markers; the
 * one flag applies to every item in the list.
 */
fun List<BeldeLin>.toMapMarkers(isScheduled: Boolean = false): List<MapItem> = map { it.toMapMarker(isScheduled) }

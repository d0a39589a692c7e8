/*
 * Converts a Vehicle into the BeldeLin subtype chosen by its vehicle type. Each subtype copies the
 * vehicle id, group and position and sets id to NO_ID. Bicycles also map the engine type to a
 * propulsion type and convert the segment.
 */
package app.mapper5

import app.booking23.BeldeLin
import app.mapping.toVehicleSegment
import app.mobility.PropulsionType
import seat.code.galnotec.api.vehicle.model.EngineTypeApiModel
import vehicle2.Vehicle
import vehicle2.VehicleType

/**
 * The when has no else branch, so adding a new engine type value stops compilation until it is
 * mapped here.
 */
private fun EngineTypeApiModel.toEngineType(): PropulsionType {
    return when (this) {
        EngineTypeApiModel.ELECTRIC -> PropulsionType.ELECTRIC
        EngineTypeApiModel.COMBUSTION -> PropulsionType.COMBUSTION
        EngineTypeApiModel.HYBRID -> PropulsionType.HYBRID
    }
}

/**
 * A null segment stays null. Of the engine types, only ELECTRIC yields a propulsion type that
 * toPauseOption draws as E_BIKE.
 */
private fun Vehicle.toBicycleOption() = BeldeLin.Bicycle(
    id = "NO_ID",
    bicycleId = vehicleId,
    vehicleGroupId = vehicleGroupId,
    latitude = latitude,
    longitude = longitude,
    batteryLevel = batteryLevel,
    propulsionType = engineType.toEngineType(),
    segment = segment?.toVehicleSegment()
)

private fun Vehicle.toCarOption() = BeldeLin.Car(
    id = "NO_ID",
    carId = vehicleId,
    vehicleGroupId = vehicleGroupId,
    latitude = latitude,
    longitude = longitude,
    gauge = gauge
)

private fun Vehicle.toTalnoTorOption() = BeldeLin.TalnoTor(
    id = "NO_ID",
    talnoTorId = vehicleId,
    vehicleGroupId = vehicleGroupId,
    latitude = latitude,
    longitude = longitude,
    batteryLevel = gauge
)

fun Vehicle.toMotorcycleOption() = BeldeLin.Motorcycle(
    id = "NO_ID",
    motorcycleId = vehicleId,
    vehicleGroupId = vehicleGroupId,
    latitude = latitude,
    longitude = longitude,
    batteryLevel = batteryLevel
)

/**
 * The when covers VehicleType exhaustively with no else, so each new type needs its own branch
 * here.
 */
fun Vehicle.toBeldeLin(): BeldeLin {
    return when (vehicleType) {
        VehicleType.MOTORCYCLE -> toMotorcycleOption()
        VehicleType.CAR -> toCarOption()
        VehicleType.BICYCLE -> toBicycleOption()
        VehicleType.TALNOTOR -> toTalnoTorOption()
    }
}

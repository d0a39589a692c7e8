/*
 * Converts station-with-vehicles API models into VehicleStation domain objects, and reduces a
 * VehicleStation to the id and coordinates stored as the home station. toStationWithVehicles
 * copies the station fields and passes the vehicle list to mapVehicles. mapVehicles dispatches on
 * the concrete subtype to one of three per-type builders. Each builder sets the matching
 * VehicleType and starts every vehicle unselected.
 */
package app.vehicle.mapper

import app.booking3.Vehicle
import app.booking3.VehicleStation
import app.mobility.VehicleType
import seat.code.galnotec.api.mobilityoptions.model.StationOptionsWithVehiclesApiModel
import seat.code.galnotec.api.vehicle.bicycle.model.BicycleApiModel
import seat.code.galnotec.api.vehicle.car.model.CarApiModel
import seat.code.galnotec.api.vehicle.model.VehicleApiModel
import seat.code.galnotec.api.vehicle.model.latitude
import seat.code.galnotec.api.vehicle.model.longitude
import seat.code.galnotec.api.vehicle.motorcycle.model.MotorcycleApiModel
import seat.code.galnotec.storage.model.HomeStationStorage

/**
 * The gauge value maps to sustain, and latitude and longitude come from the imported extension
 * properties on the API model.
 */
private fun bicycleToVehicle(bicycle: BicycleApiModel) =
    Vehicle(
        id = bicycle.id,
        licensePlate = bicycle.licensePlate,
        sustain = bicycle.gauge,
        model = bicycle.model,
        imageUrl = bicycle.image,
        vehicleType = VehicleType.BICYCLE,
        latitude = bicycle.latitude,
        longitude = bicycle.longitude,
        isSelected = false
    )

private fun carToVehicle(car: CarApiModel) =
    Vehicle(
        id = car.id,
        licensePlate = car.licensePlate,
        sustain = car.gauge,
        model = car.model,
        imageUrl = car.image,
        vehicleType = VehicleType.CAR,
        latitude = car.latitude,
        longitude = car.longitude,
        isSelected = false
    )

private fun motorcycleToVehicle(motorcycle: MotorcycleApiModel) =
    Vehicle(
        id = motorcycle.id,
        licensePlate = motorcycle.licensePlate,
        sustain = motorcycle.gauge,
        model = motorcycle.model,
        imageUrl = motorcycle.image,
        vehicleType = VehicleType.MOTORCYCLE,
        latitude = motorcycle.latitude,
        longitude = motorcycle.longitude,
        isSelected = false
    )

/**
 * The capacity value becomes maxCapacity and occupancy becomes currentBicycles; the other station
 * fields are copied under the same names.
 */
internal fun StationOptionsWithVehiclesApiModel.toStationWithVehicles(): VehicleStation {
    return VehicleStation(
        id = this.id,
        stationType = this.stationType,
        name = this.name,
        latitude = this.latitude,
        longitude = this.longitude,
        maxCapacity = this.capacity,
        currentBicycles = this.occupancy,
        imageUrl = this.imageUrl,
        address = this.address,
        additionalDetails = this.additionalDetails,
        vehicles = mapVehicles(this.vehicles)
    )
}

private fun mapVehicles(vehicles: List<VehicleApiModel>): List<Vehicle> {
    // The output keeps the input order. Any subtype other than the three listed throws
    // IllegalArgumentException naming its type, so one unsupported vehicle fails the whole station
    // mapping.
    return vehicles.map { vehicle ->
        when (vehicle) {
            is BicycleApiModel -> bicycleToVehicle(vehicle)
            is CarApiModel -> carToVehicle(vehicle)
            is MotorcycleApiModel -> motorcycleToVehicle(vehicle)
            else -> throw IllegalArgumentException("the vehicle ${vehicle.type} is not supported in stations")
        }
    }
}

/**
 * Keeps only the id and coordinates; the name, vehicles and other details are dropped.
 */
fun VehicleStation.toHomeStationStorage(): HomeStationStorage =
    HomeStationStorage(
        id = this.id,
        latitude = this.latitude,
        longitude = this.longitude,
    )

/*
 * Converts a booking's attached vehicle API model into the domain Vehicle, choosing the
 * VehicleType from the runtime class of `vehicle`. Every branch copies the id, coordinates and
 * segment, and passes an empty string as the second constructor argument. Only the car branch also
 * copies engineType and keeps batteryLevel and gauge as separate values. Any other class reaches
 * error(), which throws IllegalStateException, so a new API vehicle subtype needs its own branch
 * here.
 */
package booking.mapper

import seat.code.emobility.api.booking.model.BookingWithVehicleApiModel
import seat.code.galnotec.api.vehicle.bicycle.model.BicycleApiModel
import seat.code.galnotec.api.vehicle.car.model.CarApiModel
import seat.code.galnotec.api.vehicle.talnotor.model.TalnoTorApiModel
import seat.code.galnotec.api.vehicle.model.latitude
import seat.code.galnotec.api.vehicle.model.longitude
import seat.code.galnotec.api.vehicle.motorcycle.model.MotorcycleApiModel
import vehicle2.Vehicle
import vehicle2.VehicleType

// Non-car vehicles report their gauge as the battery level.
fun BookingWithVehicleApiModel.toVehicle(): Vehicle = when (vehicle) {
    is MotorcycleApiModel -> {
        // The cast only repeats the `is` check above and binds the narrowed type to a local.
        val model = vehicle as MotorcycleApiModel
        // engineType and gauge are omitted, so the constructor's default values apply to them.
        Vehicle(
            model.id,
            "",
            latitude = model.latitude,
            longitude = model.longitude,
            batteryLevel = model.gauge,
            vehicleType = VehicleType.MOTORCYCLE,
            segment = model.segment
        )
    }
    is CarApiModel -> {
        val model = vehicle as CarApiModel
        // The car branch copies both batteryLevel and gauge, plus engineType.
        Vehicle(
            model.id,
            "",
            latitude = model.latitude,
            longitude = model.longitude,
            batteryLevel = model.batteryLevel,
            vehicleType = VehicleType.CAR,
            engineType = model.engineType,
            gauge = model.gauge,
            segment = model.segment
        )
    }
    is BicycleApiModel -> {
        val model = vehicle as BicycleApiModel
        Vehicle(
            model.id,
            "",
            latitude = model.latitude,
            longitude = model.longitude,
            batteryLevel = model.gauge,
            vehicleType = VehicleType.BICYCLE,
            segment = model.segment
        )
    }
    is TalnoTorApiModel -> {
        val model = vehicle as TalnoTorApiModel
        // This is the same shape as the motorcycle and bicycle branches; only the VehicleType
        // differs.
        Vehicle(
            model.id,
            "",
            latitude = model.latitude,
            longitude = model.longitude,
            batteryLevel = model.gauge,
            vehicleType = VehicleType.TALNOTOR,
            segment = model.segment
        )
    }
    else -> error("The type is not defined")
}

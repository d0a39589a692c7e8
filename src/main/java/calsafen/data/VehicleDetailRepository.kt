/*
 * Builds the app's Vehicle from a mobility option. The option is fetched with its vehicle included
 * in the same response document. The repository picks out the included vehicle whose id matches
 * the option's vehicleId and copies its fields. The vehicle type comes from the option rather than
 * from the vehicle. Everything runs inside Either.catch, so thrown errors return as Left instead
 * of propagating.
 */
package calsafen.data

import app.mapping.toPropulsionType
import app.mapping.toVehicleType
import app.vehicle.Vehicle
import arrow.core.Either
import seat.code.galnotec.api.mobilityoptions.MobilityOptionsApi
import seat.code.galnotec.api.vehicle.model.VehicleApiModel
import seat.code.galnotec.api.vehicle.model.latitude
import seat.code.galnotec.api.vehicle.model.longitude

/**
 * A free-floating vehicle's details, read from its mobility option with the vehicle included; any
 * failure of the call or of the mapping comes back as Left.
 */
class VehicleDetailRepository(private val api: MobilityOptionsApi) {

    /**
     * Either.catch turns a thrown exception into Left with that throwable.
     */
    fun getVehicle(mobilityOptionsId: String): Either<Throwable, Vehicle> = Either.catch {
        // A null option throws IllegalArgumentException carrying this message, which ends up as
        // the Left value.
        val options = requireNotNull(api.getByIdWithVehicle(mobilityOptionsId)) { "Mobility option $mobilityOptionsId not found" }
        // first throws NoSuchElementException when no included item is a vehicle with the option's
        // vehicleId. The predicate already checks the type, so the cast cannot fail.
        val vehicle = options.document.included.first { it is VehicleApiModel && it.id == options.vehicleId } as VehicleApiModel
        // latitude and longitude are extension properties of VehicleApiModel imported from the api
        // model package.
        Vehicle(
            id = vehicle.id,
            vehicleType = options.vehicleType.toVehicleType(),
            licensePlate = vehicle.licensePlate,
            image = vehicle.image,
            gauge = vehicle.gauge,
            latitude = vehicle.latitude,
            longitude = vehicle.longitude,
            model = vehicle.model,
            label = vehicle.label,
            range = vehicle.range,
            manufacturer = vehicle.manufacturer,
            propulsionType = vehicle.propulsionType.toPropulsionType(),
        )
    }
}

/*
 * Converts a booking API model whose vehicle is a car into a BookingWithCar. Car fields are copied
 * across, and the propulsion type and provider are mapped into app types.
 */
package mapping

import app.booking.car.BookingWithCar
import app.mapping.toPropulsionType
import seat.code.emobility.api.booking.model.BookingWithVehicleApiModel
import seat.code.galnotec.api.vehicle.car.model.CarApiModel

fun BookingWithVehicleApiModel.toCarBooking(): BookingWithCar {
    // The vehicle must be a CarApiModel, otherwise this cast throws ClassCastException, so call
    // this only for car bookings.
    val localVehicle = vehicle as CarApiModel
    return BookingWithCar(
            id = id,
            carId = vehicle.id,
            carManufacturer = localVehicle.manufacturer,
            carModel = localVehicle.model,
            carLicensePlate = localVehicle.licensePlate,
            propulsionType = localVehicle.propulsionType.toPropulsionType(),
            carGauge = localVehicle.gauge,
            carLabel = localVehicle.label,
            carRange = localVehicle.range,
            tcuProvider = ProviderMapper.parseProvider(localVehicle.provider)
    )
}

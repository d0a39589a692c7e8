package mapping

import app.booking.car.BookingWithCar
import app.mapping.toPropulsionType
import seat.code.emobility.api.booking.model.BookingWithVehicleApiModel
import seat.code.galnotec.api.vehicle.car.model.CarApiModel

fun BookingWithVehicleApiModel.toCarBooking(): BookingWithCar {
    // This is an unchecked cast: a vehicle that is not a CarApiModel throws ClassCastException, so
    // call this only for car bookings.
    val localVehicle = vehicle as CarApiModel
    // An unrecognised provider string becomes MapProvider.UNKNOWN rather than failing.
    return BookingWithCar(
            id = id,
            vehicleId = vehicle.id,
            manufacturer = localVehicle.manufacturer,
            model = localVehicle.model,
            licensePlate = localVehicle.licensePlate,
            propulsionType = localVehicle.propulsionType.toPropulsionType(),
            gauge = localVehicle.gauge,
            label = localVehicle.label,
            range = localVehicle.range,
            mapProvider = ProviderMapper.parseProvider(localVehicle.provider)
    )
}

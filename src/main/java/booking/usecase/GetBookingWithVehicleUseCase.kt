/*
 * Loads one booking with its vehicle and flattens it into a BookingWithVehicle for the reservation
 * sheet. The backend call runs inside Result2.catch. Any failure becomes VehicleEvent.Updated. On
 * success the response's vehicle fields are copied one by one, with the engine type translated
 * into the app's PropulsionType.
 */
package booking.usecase

import app.mobility.PropulsionType
import booking.vehicle.BookingWithVehicle
import booking.vehicle.VehicleEvent
import result.Result2
import seat.code.galnotec.api.booking.BookingApi
import seat.code.galnotec.api.vehicle.model.EngineTypeApiModel

/** Loads a booking with its vehicle for the reservation sheet; a failed call gives VehicleEvent.Updated. */
class GetBookingWithVehicleUseCase(private val api: BookingApi) {
    /**
     * The mapError lambda ignores its argument, so callers cannot tell why the call failed.
     */
    fun execute(bookingId: String): Result2<VehicleEvent, BookingWithVehicle> =
        Result2.catch { api.getBookingWithVehicle(bookingId) }
            .mapError { VehicleEvent.Updated }
            .map {
                // Every field except bookingId comes from the nested vehicle object.
                BookingWithVehicle(
                    bookingId = it.id,
                    vehicleId = it.vehicle.id,
                    vehicleImage = it.vehicle.image,
                    licensePlate = it.vehicle.licensePlate,
                    manufacturer = it.vehicle.manufacturer,
                    propulsionType = when (it.vehicle.engineType) {
                        // The when has no else branch, so as an expression it must cover every
                        // EngineTypeApiModel value. A value added there stops this compiling until
                        // it is mapped here.
                        EngineTypeApiModel.ELECTRIC -> PropulsionType.ELECTRIC
                        EngineTypeApiModel.COMBUSTION -> PropulsionType.COMBUSTION
                        EngineTypeApiModel.HYBRID -> PropulsionType.HYBRID
                    },
                    model = it.vehicle.model,
                    label = it.vehicle.label,
                    gauge = it.vehicle.gauge,
                    range = it.vehicle.range
                )
            }
}

package app.domain.usecase

import booking.mapper.toVehicle
import result.Result2
import result.failure
import result.success
import seat.code.galnotec.api.booking.BookingApi
import vehicle2.Vehicle
import vehicle2.VehicleState

/**
 * The vehicle of a booking, with its position. A failed call, or a vehicle of a kind the mapping
 * does not know, gives Idle: there is no vehicle to show.
 */
class GetVehicleFromBookingIdUseCase(
    private val api: BookingApi
) {
    fun getVehicleFromBookingId(bookingId: String): Result2<VehicleState, Vehicle> =
        try {
            success(api.getBookingWithVehicle(bookingId).toVehicle())
        } catch (e: Throwable) {
            failure(VehicleState.Idle)
        }
}

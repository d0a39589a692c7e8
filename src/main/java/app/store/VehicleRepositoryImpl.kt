package app.store

import result.Result2
import app.mapping.toBookingVehicle
import app.mapping.toVehicleDetails
import app.mobility.Vehicle
import app.state2.VehicleLoadError
import seat.code.galnotec.api.booking.BookingApi
import seat.code.galnotec.api.mobilityoptions.MobilityOptionsApi

class VehicleRepositoryImpl(
    private val mobilityOptionsApi: MobilityOptionsApi,
    private val bookingApi: BookingApi,
) : VehicleRepository {
    /**
     * Every failure caught by wrap, including mapping errors, becomes Generic.
     */
    override fun loadVehicleOptions(
        vehicleOptionsId: String,
    ): Result2<VehicleLoadError, Vehicle> = Result2
        .wrap { mobilityOptionsApi.getByIdWithVehicle(vehicleOptionsId).toVehicleDetails() }
        .mapError { VehicleLoadError.Generic }

    override fun loadCurrentBooking(): Result2<VehicleLoadError, Vehicle> = Result2
        .wrap { bookingApi.getCurrentBookingWithVehicle().toBookingVehicle() }
        .mapError {
            // Only IllegalArgumentException, from the call or the mapping, becomes InvalidInput;
            // any other failure is Generic.
            if (it is IllegalArgumentException) VehicleLoadError.InvalidInput
            else VehicleLoadError.Generic
        }
}

/*
 * Wraps two API calls in Either.catch and maps their results to Vehicle. Each method turns a
 * thrown failure into a VehicleLoadError. They differ in how errors are classified.
 */
package app.store

import arrow.core.Either
import app.mapping.toBookingVehicle
import app.mapping.toVehicleDetails
import app.mobility.Vehicle
import app.state2.DataError as VehicleLoadError
import seat.code.galnotec.api.booking.BookingApi
import seat.code.galnotec.api.mobilityoptions.MobilityOptionsApi

class VehicleRepositoryImpl(
    private val mobilityOptionsApi: MobilityOptionsApi,
    private val bookingApi: BookingApi,
) : VehicleRepository {
    /**
     * A null API result fails requireNotNull, and mapLeft then reports every failure here as
     * Generic.
     */
    override fun loadVehicleOptions(
        vehicleOptionsId: String,
    ): Either<VehicleLoadError, Vehicle> = Either
        .catch { requireNotNull(mobilityOptionsApi.getByIdWithVehicle(vehicleOptionsId)).toVehicleDetails() }
        .mapLeft { VehicleLoadError.Generic }

    override fun loadCurrentBooking(): Either<VehicleLoadError, Vehicle> = Either
        .catch { bookingApi.getCurrentBookingWithVehicle().toBookingVehicle() }
        .mapLeft {
            // Only IllegalArgumentException becomes InvalidInput; every other caught failure is
            // Generic.
            if (it is IllegalArgumentException) VehicleLoadError.InvalidInput
            else VehicleLoadError.Generic
        }
}

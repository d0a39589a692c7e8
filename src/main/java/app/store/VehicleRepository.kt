/*
 * Loads a vehicle by options id or from the current booking, reporting failures as
 * VehicleLoadError.
 */
package app.store

import arrow.core.Either
import app.mobility.Vehicle
import app.state2.DataError as VehicleLoadError

interface VehicleRepository {
    fun loadVehicleOptions(vehicleOptionsId: String): Either<VehicleLoadError, Vehicle>

    fun loadCurrentBooking(): Either<VehicleLoadError, Vehicle>
}

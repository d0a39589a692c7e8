/*
 * Declares reading the current booking's vehicle and a vehicle by options id, with failures
 * reported as DataError.
 */
package app.repository

import arrow.core.Either
import app.state2.DataError as Result2
import app.mobility.Vehicle

interface VehicleOptionsRepository {
    val currentVehicleOptions: Either<Result2, Vehicle>
    fun getVehicleOptions(vehicleOptionsId: String): Either<Result2, Vehicle>
}

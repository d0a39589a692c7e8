/*
 * Passes both reads straight to the store imported as VehicleOptionsStore. Nothing is cached, so
 * each access of currentVehicleOptions calls loadCurrentBooking again.
 */
package app.repository

import arrow.core.Either
import app.state2.DataError as Result2
import app.store.VehicleRepository as VehicleOptionsStore
import app.mobility.Vehicle

class VehicleOptionsRepositoryImpl(
    private val datasource: VehicleOptionsStore,
) : VehicleOptionsRepository {

    override val currentVehicleOptions: Either<Result2, Vehicle>
        get() = datasource.loadCurrentBooking()

    override fun getVehicleOptions(vehicleOptionsId: String): Either<Result2, Vehicle> {
        return datasource.loadVehicleOptions(vehicleOptionsId)
    }
}

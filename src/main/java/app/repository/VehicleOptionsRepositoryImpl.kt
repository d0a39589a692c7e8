package app.repository

import arrow.core.Either
import state.Result2
import store.VehicleOptionsStore
import app.mobility.Vehicle

class VehicleOptionsRepositoryImpl(
    private val datasource: VehicleOptionsStore,
) : VehicleOptionsRepository {

    /**
     * Asks the store again on every read; nothing is cached here.
     */
    override val currentVehicleOptions: Either<Result2, Vehicle>
        get() = datasource.loadCurrentBooking()

    override fun getVehicleOptions(vehicleOptionsId: String): Either<Result2, Vehicle> {
        return datasource.loadVehicleOptions(vehicleOptionsId)
    }
}

package app.store

import result.Result2
import app.mobility.Vehicle
import app.state2.VehicleLoadError

interface VehicleRepository {
    fun loadVehicleOptions(vehicleOptionsId: String): Result2<VehicleLoadError, Vehicle>

    /**
     * Takes no id; BookingApi decides which booking is current.
     */
    fun loadCurrentBooking(): Result2<VehicleLoadError, Vehicle>
}

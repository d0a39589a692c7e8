package booking.datasource

import booking5.Discountable
import booking5.VehicleGroup
import result.Result2

/** The vehicle group of a booking that has no vehicle yet. */
interface VehicleGroupRemoteDataSource {
    suspend fun getVehicleGroup(vehicleGroupId: String): Result2<Discountable, VehicleGroup>
}

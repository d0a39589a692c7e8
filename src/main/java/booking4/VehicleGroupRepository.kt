/*
 * Declares fetching a vehicle group by its id, which fails with a Discountable.
 */
package booking4

import arrow.core.Either
import booking5.Discountable
import booking5.VehicleGroup

interface VehicleGroupRepository {
    fun getVehicleGroup(vehicleGroupId: String): Either<Discountable, VehicleGroup>
}

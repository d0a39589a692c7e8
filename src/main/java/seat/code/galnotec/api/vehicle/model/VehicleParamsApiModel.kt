/*
 * Groups a vehicle query's in-use flag and status filter with its page number and page size.
 */
package seat.code.galnotec.api.vehicle.model

import seat.code.galnotec.api.bo.vehicle.fleetvehicle.model.VehicleStatusApiModel

data class VehicleParamsApiModel(
    val inUse: Boolean,
    val status: VehicleStatusApiModel,
    val pageNumber: Int,
    val pageSize: Int
)

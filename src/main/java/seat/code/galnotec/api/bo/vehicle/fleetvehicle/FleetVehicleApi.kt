/*
 * Declares the back-office fleet vehicle operations: reading the whole fleet or a filtered subset
 * as view models, one view by VIN, one full vehicle by id, and sending a status update.
 */
package seat.code.galnotec.api.bo.vehicle.fleetvehicle

import seat.code.galnotec.api.bo.vehicle.fleetvehicle.model.MapFiltersApiModel
import seat.code.galnotec.api.bo.vehicle.fleetvehicle.model.UpdateVehicleStatusApiModel
import seat.code.galnotec.api.bo.vehicle.fleetvehicle.model.VehicleViewApiModel
import seat.code.galnotec.api.vehicle.model.VehicleApiModel

interface FleetVehicleApi {

    fun getVehicleFleet(): List<VehicleViewApiModel>

    fun getVehicleFleetFiltered(mapFilters: MapFiltersApiModel): List<VehicleViewApiModel>

    fun getFleetVehicleViewByVIN(vehicleVIN: String): VehicleViewApiModel

    fun getFleetVehicleById(vehicleId: String): VehicleApiModel

    fun updateVehicle(updateVehicleStatusApiModel: UpdateVehicleStatusApiModel)
}

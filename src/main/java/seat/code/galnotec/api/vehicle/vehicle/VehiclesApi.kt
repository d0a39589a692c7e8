/*
 * Defines the vehicle operations that callers use without seeing HTTP. VehiclesRetrofitApi
 * implements them over VehiclesRetrofitService and reports network and JSON parsing failures as
 * AppException.
 */
package seat.code.galnotec.api.vehicle.vehicle

import java.io.File
import seat.code.galnotec.api.vehicle.model.EngineAssistanceApiModel
import seat.code.galnotec.api.vehicle.model.UpdateVehicleLocationApiModel
import seat.code.galnotec.api.vehicle.model.VehicleApiModel
import seat.code.galnotec.api.vehicle.model.VehicleDamageRequestBodyApiModel
import seat.code.galnotec.api.vehicle.model.VehicleDamageResponseApiModel
import seat.code.galnotec.api.vehicle.model.VehicleParamsApiModel

interface VehiclesApi {

    fun getByVIN(vehicleVIN: String): VehicleApiModel

    fun getVehicles(params: VehicleParamsApiModel): List<VehicleApiModel>

    fun setEngineAssistanceLevel(vehicleId: String, level: EngineAssistanceApiModel)

    fun updateVehicleLocation(updateVehicleLocationApiModel: UpdateVehicleLocationApiModel)

    fun createTorreTix(vehicleId: String, vehicleDamage: VehicleDamageRequestBodyApiModel): VehicleDamageResponseApiModel

    /**
     * In VehiclesRetrofitApi, reportId fills the damageId segment of the damages/{damageId}/images
     * path, and each file is uploaded in its own request.
     */
    fun uploadReportImages(vehicleId: String, reportId: String, files: List<File>)
}

/*
 * Adapts the data-source VehicleDamageRepository to the app-level interface of the same name by
 * delegation.
 */
package app.vehicle.damage

import result.Result2
import app.torretix.model.CreatedTorreTix
import app.torretix.model.TorreTixParams
import app.torretix.model.TorreTixState
import app.vehicle.damage2.toVehicleDamageRequestBodyApiModel as toRequestBody
import vehicle.damage.VehicleDamageRepository as DataSourceVehicleDamageRepository
import java.io.File

class VehicleDamageRepositoryImpl(
    private val dataSource: DataSourceVehicleDamageRepository
) : VehicleDamageRepository {

    override fun reportDamage(
        vehicleId: String,
        vehicleDamage: TorreTixParams
    ): Result2<TorreTixState, CreatedTorreTix> {
        // TorreTixParams is converted with toVehicleDamageRequestBodyApiModel, imported as
        // toRequestBody, and the data source's Result2 is returned unchanged.
        return dataSource.createTorreTix(vehicleId, vehicleDamage.toRequestBody())
    }

    override fun uploadReportImages(
        vehicleId: String,
        reportId: String,
        files: List<File>
    ): Result2<TorreTixState, Unit> {
        // Image upload passes its arguments straight through with no conversion.
        return dataSource.uploadReportImages(vehicleId, reportId, files)
    }
}

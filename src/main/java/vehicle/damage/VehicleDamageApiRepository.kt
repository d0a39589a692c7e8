/*
 * Wraps the vehicles API calls for creating a damage report and uploading its images. Any
 * throwable is caught and turned into a failure Result2, whose error is then replaced by a fixed
 * TorreTixState for each call.
 */
package vehicle.damage

import app.torretix.model.CreatedTorreTix
import app.torretix.model.TorreTixState
import result.ErrorMapper
import result.Result2
import result.failure
import result.success
import app.vehicle.damage2.toCreatedTorreTix
import java.io.File
import seat.code.galnotec.api.vehicle.model.VehicleDamageRequestBodyApiModel
import seat.code.galnotec.api.vehicle.vehicle.VehiclesApi

internal class VehicleDamageApiRepository(
    private val api: VehiclesApi
) : VehicleDamageRepository {

    /**
     * Every failure becomes TorreTixState.Initial, so callers never see the ErrorMapper
     * detail.
     */
    override fun createTorreTix(vehicleId: String, vehicleDamage: VehicleDamageRequestBodyApiModel):
            Result2<TorreTixState, CreatedTorreTix> =
        try {
            success(api.createTorreTix(vehicleId, vehicleDamage).toCreatedTorreTix())
        } catch (throwable: Throwable) {
            failure(ErrorMapper.map(throwable))
        }
            .mapError { TorreTixState.Initial }


    /**
     * Success carries Unit once the API call returns without throwing. Any failure becomes
     * TorreTixState.Submitted rather than Initial, which is what createTorreTix uses.
     */
    override fun uploadReportImages(vehicleId: String, reportId: String, files: List<File>): Result2<TorreTixState, Unit> =
        try {
            api.uploadReportImages(vehicleId, reportId, files)
            success(Unit)
        } catch (throwable: Throwable) {
            failure(ErrorMapper.map(throwable))
        }
            .mapError { TorreTixState.Submitted }
}

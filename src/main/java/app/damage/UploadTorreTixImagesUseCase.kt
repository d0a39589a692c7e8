/*
 * Uploads image files for one damage report of a vehicle by passing them straight to the vehicle
 * damage repository.
 */
package app.damage

import app.torretix.model.TorreTixState
import app.vehicle.damage.VehicleDamageRepository
import result.Result2
import java.io.File

class UploadTorreTixImagesUseCase(
    private val torreTixRepository: VehicleDamageRepository
) {
    /**
     * The list goes through as given, so an empty list is not filtered out here.
     */
    fun uploadReportImages(vehicleId: String, reportId: String, files: List<File>)
            : Result2<TorreTixState, Unit> =
        torreTixRepository.uploadReportImages(vehicleId, reportId, files)
}

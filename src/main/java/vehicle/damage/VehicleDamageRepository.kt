/*
 * Declares two damage-report calls keyed by vehicle id: one creates a report from a request body,
 * and the other uploads a list of image files for a given report id.
 */
package vehicle.damage

import app.torretix.model.CreatedTorreTix
import app.torretix.model.TorreTixState
import result.Result2
import java.io.File
import seat.code.galnotec.api.vehicle.model.VehicleDamageRequestBodyApiModel

/**
 * Both calls return failures as a TorreTixState instead of throwing.
 */
interface VehicleDamageRepository {

    fun createTorreTix(vehicleId: String, vehicleDamage: VehicleDamageRequestBodyApiModel): Result2<TorreTixState, CreatedTorreTix>

    fun uploadReportImages(vehicleId: String, reportId: String, files: List<File>): Result2<TorreTixState, Unit>
}

package app.vehicle.damage

import result.Result2
import app.torretix.model.CreatedTorreTix
import app.torretix.model.TorreTixParams
import app.torretix.model.TorreTixState
import java.io.File

/**
 * Failures are returned as TorreTixState on the error side of Result2.
 */
interface VehicleDamageRepository {

    fun reportDamage(
        vehicleId: String,
        vehicleDamage: TorreTixParams,
    ): Result2<TorreTixState, CreatedTorreTix>

    /**
     * Attaches files to an existing report, identified by reportId under vehicleId.
     */
    fun uploadReportImages(
        vehicleId: String,
        reportId: String,
        files: List<File>,
    ): Result2<TorreTixState, Unit>
}

/*
 * Sends a damage report for one vehicle to the vehicle damage repository and returns its Result2
 * unchanged, with no checks or mapping.
 */
package app.damage

import app.torretix.model.CreatedTorreTix
import app.torretix.model.TorreTixParams
import app.torretix.model.TorreTixState
import app.vehicle.damage.VehicleDamageRepository
import result.Result2

class CreateTorreTixUseCase(
    private val torreTixRepository: VehicleDamageRepository
) {
    fun createTorreTix(vehicleId: String, createTorreTixParams: TorreTixParams)
            : Result2<TorreTixState, CreatedTorreTix> =
        torreTixRepository.reportDamage(vehicleId, createTorreTixParams)
}

/*
 * Implements VehicleRepository by passing activation requests straight to the engine-assistance
 * gateway and returning its result unchanged.
 */
package app.vehicle2

import result.Result2
import app.kyc.common.SealedBase
import vehicle.engineassistance.EngineAssistanceGateway

class VehicleRepositoryImpl(
    private val datasource: EngineAssistanceGateway
) : VehicleRepository {
    override fun updateActivation(
        vehicleId: String,
        isActivated: Boolean
    ): Result2<SealedBase, Unit> {
        // Does no mapping or extra handling here, so any failure from setEngineAssistance reaches
        // the caller as is.
        return datasource.setEngineAssistance(vehicleId, isActivated)
    }
}

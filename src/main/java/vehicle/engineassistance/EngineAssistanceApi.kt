/*
 * Sets a vehicle's engine assistance through the vehicles API, converting the boolean flag first
 * and reporting success or failure as a Result2.
 */
package vehicle.engineassistance

import engine.assistance.toEngineAssistance
import app.kyc.common.SealedBase
import result.Result2
import result.checkThrowable
import seat.code.galnotec.api.vehicle.vehicle.VehiclesApi

class EngineAssistanceApi(private val api: VehiclesApi) : EngineAssistanceGateway {

    override fun setEngineAssistance(vehicleId: String, isActivated: Boolean): Result2<SealedBase, Unit> {
        return try {
            api.setEngineAssistanceLevel(
                vehicleId,
                isActivated.toEngineAssistance()
            )

            Result2.Success(Unit)
        } catch (ex: Throwable) {
            checkThrowable(ex)
            // The failure carries only SealedBase.Instance, so the cause is not passed on.
            Result2.Failure(SealedBase.Instance)
        }
    }
}

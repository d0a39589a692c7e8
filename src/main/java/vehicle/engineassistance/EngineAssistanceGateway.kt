package vehicle.engineassistance

import app.kyc.common.SealedBase
import result.Result2

interface EngineAssistanceGateway {
    /**
     * Failures come back as a Result2 value; Unit carries no data.
     */
    fun setEngineAssistance(vehicleId: String, isActivated: Boolean): Result2<SealedBase, Unit>
}

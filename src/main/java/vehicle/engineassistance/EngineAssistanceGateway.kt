package vehicle.engineassistance

import app.kyc.common.SealedBase
import kotlin.Unit as Done
import result.Result2

interface EngineAssistanceGateway {
    /**
     * Failures come back as a Result2 value; Done carries no data.
     */
    fun setEngineAssistance(vehicleId: String, isActivated: Boolean): Result2<SealedBase, Done>
}

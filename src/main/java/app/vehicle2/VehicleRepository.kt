/*
 * Declares the activation call, with SealedBase on the failure side and Unit on success.
 */
package app.vehicle2

import result.Result2
import app.kyc.common.SealedBase

interface VehicleRepository {
    fun updateActivation(vehicleId: String, isActivated: Boolean): Result2<SealedBase, Unit>
}

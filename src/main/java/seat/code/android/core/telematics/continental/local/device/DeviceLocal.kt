/*
 * Stores a single device id: reading can fail with DeviceIdError, while saving and removing
 * declare no error type.
 */
package seat.code.android.core.telematics.continental.local.device

import arrow.core.Either
import seat.code.android.core.telematics.continental.domain.model.FinishSessionError

internal interface DeviceLocal {

    fun getDeviceId(): Either<FinishSessionError.DeviceIdError, String>

    fun saveDeviceId(deviceId: String): Either<Nothing, Unit>

    fun removeDeviceId(): Either<Nothing, Unit>
}

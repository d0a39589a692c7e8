package seat.code.android.core.telematics.continental.local.device

import arrow.core.Either as a_2
import seat.code.android.core.telematics.continental.domain.model.FinishSessionError

internal interface DeviceLocal {

    /**
     * Fails with DeviceIdError both when no id is stored and when reading fails.
     */
    fun getDeviceId(): a_2<FinishSessionError.DeviceIdError, String>

    fun saveDeviceId(deviceId: String): a_2<Nothing, Unit>

    fun removeDeviceId(): a_2<Nothing, Unit>
}

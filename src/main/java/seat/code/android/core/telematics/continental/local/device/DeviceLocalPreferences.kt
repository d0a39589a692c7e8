package seat.code.android.core.telematics.continental.local.device

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import seat.code.android.core.telematics.continental.domain.model.FinishSessionError
import seat.code.android.core.telematics.continental.local.TelematicsPreferences

internal class DeviceLocalPreferences(
    private val preferences: TelematicsPreferences,
) : DeviceLocal {

    companion object {
        private const val DEVICE_ID = "device_id"
    }

    override fun getDeviceId(): Either<FinishSessionError.DeviceIdError, String> {
        // getString throws ClassCastException when the key holds a non-String value, so the read
        // is wrapped instead of letting it escape.
        val result: Either<Throwable, String?> = try {
            preferences.get<String>(key = DEVICE_ID).right()
        } catch (e: Throwable) {
            e.left()
        }
        // A missing id and a read error both map to DeviceIdError
        return when (result) {
            is Either.Right -> result.value?.let {
                it.right()
            } ?: FinishSessionError.DeviceIdError.left()
            is Either.Left -> FinishSessionError.DeviceIdError.left()
        }
    }

    /**
     * Write failures are not checked; the result is always Unit.right().
     */
    override fun saveDeviceId(deviceId: String): Either<Nothing, Unit> {
        preferences[DEVICE_ID] = deviceId
        return Unit.right()
    }

    override fun removeDeviceId(): Either<Nothing, Unit> {
        // Stores null through the preferences setter rather than calling remove, and always
        // reports Unit.right().
        preferences[DEVICE_ID] = null
        return Unit.right()
    }
}

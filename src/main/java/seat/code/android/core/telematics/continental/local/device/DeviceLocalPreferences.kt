package seat.code.android.core.telematics.continental.local.device

import B2.a_2
import B2.b_2
import seat.code.android.core.telematics.continental.domain.model.FinishSessionError
import seat.code.android.core.telematics.continental.local.TelematicsPreferences

internal class DeviceLocalPreferences(
    private val preferences: TelematicsPreferences,
) : DeviceLocal {

    companion object {
        private const val DEVICE_ID = "device_id"
    }

    override fun getDeviceId(): a_2<FinishSessionError.DeviceIdError, String> {
        // getString throws ClassCastException when the key holds a non-String value, so the read
        // is wrapped instead of letting it escape.
        val result: a_2<Throwable, String?> = try {
            b_2.b(preferences.get<String>(key = DEVICE_ID))
        } catch (e: Throwable) {
            b_2.a(e)
        }
        // A missing id and a read error both map to DeviceIdError
        return when (result) {
            is a_2.c_2 -> result.d()?.let {
                b_2.b(it)
            } ?: b_2.a(FinishSessionError.DeviceIdError)
            is a_2.b_2 -> b_2.a(FinishSessionError.DeviceIdError)
        }
    }

    /**
     * Write failures are not checked; the result is always b_2.b(Unit).
     */
    override fun saveDeviceId(deviceId: String): a_2<Nothing, Unit> {
        preferences[DEVICE_ID] = deviceId
        return b_2.b(Unit)
    }

    override fun removeDeviceId(): a_2<Nothing, Unit> {
        // Stores null through the preferences setter rather than calling remove, and always
        // reports b_2.b(Unit).
        preferences[DEVICE_ID] = null
        return b_2.b(Unit)
    }
}

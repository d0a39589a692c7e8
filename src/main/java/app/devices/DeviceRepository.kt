package app.devices

import arrow.core.Either
import app.notification.push.PushRenderState

/**
 * Registration failures come back as a PushRenderState on the Left.
 */
interface DeviceRepository {

    /**
     * Registers the device with the given token.
     */
    fun registerDevice(deviceId: String, token: String): Either<PushRenderState, Unit>
}

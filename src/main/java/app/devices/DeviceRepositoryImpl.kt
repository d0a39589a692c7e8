/*
 * Registers devices through the devices API, mapping success to Right(Unit) and a non-fatal
 * exception to Left(PushRenderState.Absent).
 */
package app.devices

import arrow.core.Either
import arrow.core.left
import arrow.core.nonFatalOrThrow
import arrow.core.right
import app.notification.push.PushRenderState
import seat.code.galnotec.api.devices.DevicesApi

class DeviceRepositoryImpl(
    private val api: DevicesApi
) : DeviceRepository {

    override fun registerDevice(deviceId: String, token: String): Either<PushRenderState, Unit> {
        return try {
            api.registerDevice(deviceId, token)
            Unit.right()
        } catch (t: Throwable) {
            // nonFatalOrThrow rethrows fatal throwables, so only non-fatal failures become Absent.
            t.nonFatalOrThrow()
            PushRenderState.Absent.left()
        }
    }
}

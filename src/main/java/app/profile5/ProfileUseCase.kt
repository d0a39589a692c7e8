/*
 * Registers the device through DevicesRepository and forwards a token only when one is given.
 */
package app.profile5

import app.notification.push.PushRenderState
import app.push.devices.DevicesRepository
import result.Result2 as Result

class ProfileUseCase(private val repository: DevicesRepository) {
    suspend fun register(token: String? = null): Result<PushRenderState, Unit> {
        return if (token != null) {
            repository.registerDevice(token)
        } else {
            // A null token calls the no-argument overload rather than forwarding null.
            repository.registerDevice()
        }
    }
}

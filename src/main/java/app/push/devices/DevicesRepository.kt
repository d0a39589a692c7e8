/*
 * Declares push device registration, either fetching a token itself or taking one from the caller.
 */
package app.push.devices

import result.Result2
import app.notification.push.PushRenderState

interface DevicesRepository {
  suspend fun registerDevice(): Result2<PushRenderState, Unit>
  fun registerDevice(token: String): Result2<PushRenderState, Unit>
}

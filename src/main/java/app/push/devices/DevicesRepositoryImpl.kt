/*
 * Registers the device for push. The suspending overload fetches a Firebase token and passes it to
 * the token overload. That overload pairs the token with the stored device id and calls the device
 * data source. Each missing input maps to its own PushRenderState failure.
 */
package app.push.devices

import result.Result2
import result.failure
import result.success
import result.toResult2
import app.devices.DeviceRepository
import app.notification.push.PushRenderState
import app.offline.AppPreferencesStore

internal class DevicesRepositoryImpl(
  private val devicesDataSource: DeviceRepository,
  private val appPreferences: AppPreferencesStore,
  private val firebase: FirebaseTokenSource,
) : DevicesRepository {

  // Fails when no device id has been stored yet
  private fun getStoredToken(): Result2<Unit, String> {
    return appPreferences.getDeviceId()?.success() ?: Unit.failure()
  }

  private suspend fun fetchFirebaseToken(): Result2<Unit, String> {
    return firebase.fetchToken()
  }

  /**
   * If the token fetch fails, the result is Pending and the stored id is never read.
   */
  override suspend fun registerDevice(): Result2<PushRenderState, Unit> =
    when (val result = fetchFirebaseToken()) {
      is Result2.Success -> registerDevice(result.value)
      is Result2.Failure -> Result2.Failure(PushRenderState.Pending)
    }

  /**
   * If no device id is stored, the result is Present and the data source is not called.
   */
  override fun registerDevice(token: String): Result2<PushRenderState, Unit> =
    when (val result = getStoredToken()) {
      is Result2.Success -> devicesDataSource.registerDevice(result.value, token).toResult2()
      is Result2.Failure -> Result2.Failure(PushRenderState.Present)
    }
}

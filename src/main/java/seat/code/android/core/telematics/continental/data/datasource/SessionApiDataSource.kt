/*
 * Calls the session API for a device token and wraps the reply in a success carrying DeviceData.
 * Any exception the call throws becomes a NetworkError failure, so callers branch on the result
 * instead of catching.
 */
package seat.code.android.core.telematics.continental.data.datasource

import result.Result2 as BaseResult
import result.failure
import result.success

import seat.code.android.core.telematics.continental.api.session.SessionApi
import seat.code.android.core.telematics.continental.domain.model.DeviceData
import seat.code.android.core.telematics.continental.domain.model.RequestSessionTokenError

internal class SessionApiDataSource(private val api: SessionApi) : SessionDataSource {

    // Any failure of the request is reported as a network error
    override fun requestToken(request: String): BaseResult<RequestSessionTokenError, DeviceData> = try {
        val model = api.requestToken(request)
        success(DeviceData(model.id, model.token))
    } catch (e: Exception) {
        // The caught exception is dropped, so its message and cause do not reach the caller.
        failure(RequestSessionTokenError.NetworkError)
    }
}

/*
 * Contract for requesting a session token, returning DeviceData or a RequestSessionTokenError as a
 * result value.
 */
package seat.code.android.core.telematics.continental.data.repository

import result.Result2 as BaseResult

import seat.code.android.core.telematics.continental.domain.model.DeviceData
import seat.code.android.core.telematics.continental.domain.model.RequestSessionTokenError

internal interface SessionRepository {
    fun requestToken(request: String): BaseResult<RequestSessionTokenError, DeviceData>
}

/*
 * Contract for exchanging a request string for device data, where failure is returned as a value
 * rather than thrown.
 */
package seat.code.android.core.telematics.continental.data.datasource

import result.Result2 as BaseResult

import seat.code.android.core.telematics.continental.domain.model.DeviceData
import seat.code.android.core.telematics.continental.domain.model.RequestSessionTokenError

internal interface SessionDataSource {
    /**
     * The error type comes first in the result, and the success value second.
     */
    fun requestToken(request: String): BaseResult<RequestSessionTokenError, DeviceData>
}

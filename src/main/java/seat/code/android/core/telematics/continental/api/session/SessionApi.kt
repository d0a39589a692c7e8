package seat.code.android.core.telematics.continental.api.session

import seat.code.android.core.telematics.continental.api.session.model.RequestTokenApiModel

/**
 * Registers this device for the session request token and returns the device resource.
 */
internal interface SessionApi {
    fun requestToken(request: String): RequestTokenApiModel
}

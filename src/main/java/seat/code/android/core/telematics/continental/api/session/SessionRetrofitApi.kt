/*
 * Wraps the given string in RequestTokenApiModel, posts it through SessionRetrofitService
 * synchronously and returns the decoded response body, turning I/O failures into
 * NetworkException("500").
 */
package seat.code.android.core.telematics.continental.api.session

import com.solraria.kaas.core.repository.exception.NetworkException
import seat.code.android.core.telematics.continental.api.session.model.RequestTokenApiModel
import java.io.IOException

internal class SessionRetrofitApi(private val service: SessionRetrofitService) : SessionApi {
    override fun requestToken(request: String): RequestTokenApiModel {
        try {
            // Blocks the calling thread; a missing body throws NullPointerException from !!
            // instead of NetworkException.
            return service.requestSessionToken(
                RequestTokenApiModel(request),
            ).execute().body()!!
        } catch (e: IOException) {
            throw NetworkException("500")
        }
    }
}

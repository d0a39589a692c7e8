/*
 * Sets the Content-Type of every outgoing request to the JSON:API media type before passing it
 * down the chain.
 */
package seat.code.galnotec.api.instrumentation.interceptor

import okhttp3.Interceptor
import okhttp3.Response

class JsonApiInterceptor : Interceptor {
    /**
     * header replaces any Content-Type already on the request instead of adding a second one.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        // Add Content-Type header
        val request = chain.request()
            .newBuilder()
            .header(HEADER_CONTENT_TYPE, HEADER_CONTENT_TYPE_VALUE)
            .build()
        return chain.proceed(request)
    }

    companion object {
        const val HEADER_CONTENT_TYPE = "Content-Type"
        const val HEADER_CONTENT_TYPE_VALUE = "application/vnd.api+json"
    }
}

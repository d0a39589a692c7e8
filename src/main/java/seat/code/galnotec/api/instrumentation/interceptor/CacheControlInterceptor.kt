package seat.code.galnotec.api.instrumentation.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

/**
 * Interceptor responsible for removing or adding cache control headers to the responses.
 */
class CacheControlInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        // Pattern.matches requires the whole encoded path to match, so /api/booking-options/12
        // matches but /api/booking-options/12/extra does not.
        return if (Pattern.matches( PATTERN_API_BOOKING_OPTIONS_BY_ID, response.request.url.encodedPath )) {
            // 10 minutes converts to 600 seconds, producing the header value max-age=600.
            addCacheHeader( response, TimeUnit.MINUTES.toSeconds( 10 ).toInt() )
        } else {
            removeCacheHeader(response)
        }
    }

    private fun addCacheHeader(response: Response, maxAge: Int) =
        response.newBuilder()
            .header(HEADER_CACHE_CONTROL, "max-age=$maxAge")
            .removeHeader(HEADER_PRAGMA)
            .build()


    private fun removeCacheHeader(response: Response) =
        response.newBuilder()
            .removeHeader(HEADER_CACHE_CONTROL)
            .removeHeader(HEADER_PRAGMA)
            .build()

    companion object {
        private const val HEADER_CACHE_CONTROL = "Cache-Control"
        private const val HEADER_PRAGMA = "Pragma"
        // Accepts ids of 1 to 20 characters made only of digits and dots.
        private const val API_ID_FIELD_PATTERN = "[0-9.]{1,20}"
        private const val PATTERN_API_BOOKING_OPTIONS_BY_ID = "/api/booking-options/${API_ID_FIELD_PATTERN}"
    }
}

/*
 * Falls back to the HTTP cache when the network is unreachable, but only for booking-with-vehicle
 * requests. Normal calls go straight through. A ConnectException or UnknownHostException triggers
 * checkOffline, which rebuilds the path plus query. If that matches the bookings pattern, the
 * request is reissued as a cache-only read that accepts entries up to 30 days stale. Any other
 * request is proceeded again unchanged.
 */
package seat.code.galnotec.api.instrumentation.interceptor

import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.net.ConnectException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

/**
 * Interceptor responsible for request offline mode.
 */
class OfflineInterceptor : Interceptor {

    /**
     * Only these two exception types trigger the fallback; every other IOException propagates to
     * the caller.
     */
    @Suppress("TooGenericExceptionCaught", "EmptyCatchBlock", "SwallowedException")
    override fun intercept(chain: Interceptor.Chain): Response =
        try { chain.proceed(chain.request()) }
        catch (e: ConnectException) { checkOffline(chain) }
        catch (e: UnknownHostException) { checkOffline(chain) }

    /**
     * onlyIfCached makes OkHttp's cache answer from storage, or with a 504, instead of using the
     * network; maxStale accepts entries up to 30 days past expiry.
     */
    private fun addOfflineCacheHeader(request: Request) =
        request.newBuilder()
            .cacheControl(
                CacheControl.Builder()
                    .onlyIfCached()
                    .maxStale(MAX_STALE_IN_DAYS, TimeUnit.DAYS)
                    .build()
            )
            .removeHeader(HEADER_PRAGMA)
            .build()

    private fun checkOffline(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // The query is part of the matched string, so the URL must be exactly
        // /api/bookings/<id>?include=vehicle; /api/bookings/ab-12?include=vehicle matches, while
        // adding another parameter does not.
        val request = if (Pattern.matches(API_BOOKING_BY_ID_WITH_VEHICLE, getCompleteUrl(originalRequest))) {
            addOfflineCacheHeader(originalRequest)
        } else {
            originalRequest
        }
        return chain.proceed(request)
    }

    /**
     * Without a query only the bare path is returned, which can never match the bookings pattern
     * because that pattern requires the include=vehicle suffix.
     */
    private fun getCompleteUrl(request: Request) =
        request.url.query?.let { "${request.url.encodedPath}$QUERY_SEPARATOR$it" } ?: request.url.encodedPath


    companion object {
        private const val HEADER_PRAGMA = "Pragma"
        private const val MAX_STALE_IN_DAYS = 30
        private const val QUERY_SEPARATOR = "?"
        private const val API_ID_FIELD_PATTERN = "([a-z,A-Z,0-9,-]*)"
        private const val API_BOOKING_BY_ID_WITH_VEHICLE = "/api/bookings/${API_ID_FIELD_PATTERN}\\?include=vehicle"
    }
}

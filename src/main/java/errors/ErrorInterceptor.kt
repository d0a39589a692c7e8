package errors

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Lets a failed call end as a network failure: an unexpected exception raised further down the
 * chain is passed on as an IOException carrying it, which the callers of the API already handle.
 */
class ErrorInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response = try {
        chain.proceed(chain.request())
    } catch (e: IOException) {
        throw e
    } catch (e: RuntimeException) {
        throw IOException("Request to ${chain.request().url} failed", e)
    }
}

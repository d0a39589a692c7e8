package seat.code.galnotec.api.instrumentation.interceptor

import app.config.requireConfiguration
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Class to add the Accept-Version specification header
 * and the mobile client headers to requests.
 */
class VersionInterceptor(
    private val appVersionCode: Int = requireConfiguration().versionCode(),
    private val mobileAppName: String = requireConfiguration().appName()
) : Interceptor {

    /**
     * Adds version specification and mobile client headers to requests.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()
        // addHeader appends, so a request that already has these headers ends up with duplicates.
        requestBuilder.addHeader("Accept-Version", "v2")

        // Mobile client headers
        requestBuilder.addHeader("mobile-os", "android")
        requestBuilder.addHeader("mobile-app-name", mobileAppName)
        // The version code is sent as a decimal string, for example 42 becomes "42".
        requestBuilder.addHeader("mobile-build-number", appVersionCode.toString())

        return chain.proceed(requestBuilder.build())
    }
}

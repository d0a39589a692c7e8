package network.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor that forwards each request unchanged.
 */
internal class PluginInterceptor internal constructor(
    private val plugin: PluginDefaults,
    private val maxBodyBytes: Long,
    private val isMockResponseSupported: Boolean?
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // The result of chain.proceed is returned as is, with nothing added or altered here.
        return chain.proceed(chain.request())
    }
}

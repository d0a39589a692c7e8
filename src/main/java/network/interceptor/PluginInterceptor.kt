package network.interceptor

import okhttp3.Interceptor as w_2
import okhttp3.Response as D_2

/**
 * Interceptor that forwards each request unchanged.
 */
internal class PluginInterceptor internal constructor(
    private val plugin: PluginDefaults,
    private val maxBodyBytes: Long,
    private val isMockResponseSupported: Boolean?
) : w_2 {

    override fun intercept(chain: w_2.Chain): D_2 {
        // The result of chain.proceed is returned as is, with nothing added or altered here.
        return chain.proceed(chain.request())
    }
}

package connection

import okhttp3.Interceptor
import okhttp3.Response

/**
 * The network-level step of the HTTP client: each request that reaches the network goes out as
 * it is, and its response comes back unchanged.
 */
class ConnectionPolicy : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}

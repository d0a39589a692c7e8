/*
 * Builds the PluginInterceptor from a DirectDI, with an injected first argument, a size and true.
 */
package seat.code.galnotec.api.di

import org.kodein.di.DirectDI
import org.kodein.di.instance
import network.interceptor.PluginInterceptor

internal object PluginInterceptorBinding : (DirectDI) -> PluginInterceptor {
    override fun invoke(builder: DirectDI) = with(builder) {
        // 1024L * 1024 evaluates to 1,048,576 as a Long.
        PluginInterceptor(
            instance(),
            1024L * 1024, // 1 MiB
            true
        )
    }
}

/*
 * Supplies the HttpLoggingInterceptor for the client and ignores the scope.
 */
package seat.code.galnotec.api.di

import okhttp3.logging.HttpLoggingInterceptor
import org.kodein.di.bindings.NoArgBindingDI

/**
 * Configures the [HttpLoggingInterceptor] with logging turned off.
 */
internal object LoggingInterceptorBinding : (NoArgBindingDI<Any>) -> HttpLoggingInterceptor {
    override fun invoke(scope: NoArgBindingDI<Any>): HttpLoggingInterceptor {
        val interceptor = HttpLoggingInterceptor()
        // With Level.NONE the interceptor passes every call through unchanged and logs nothing.
        interceptor.level = HttpLoggingInterceptor.Level.NONE
        return interceptor
    }
}

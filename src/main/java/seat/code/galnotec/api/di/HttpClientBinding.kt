/*
 * Builds the shared OkHttpClient inside a Kodein binding scope. Each collaborator is resolved by
 * its declared type, then wired into one builder with the cache, three timeouts, a token
 * authenticator and two chains of interceptors. Application interceptors run in the order added.
 * Both network interceptors run after all of them, and only for calls that reach the network.
 * Certificate pinning is added last, only when the feature flag is on, and then the client is
 * built.
 */
package seat.code.galnotec.api.di

import app.config.requireConfiguration
import app.config.requireFeatures
import connection.ConnectionPolicy
import errors.ErrorInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance
import network.interceptor.PluginInterceptor
import seat.code.galnotec.api.instrumentation.interceptor.AuthInterceptor
import seat.code.galnotec.api.instrumentation.interceptor.CacheControlInterceptor
import seat.code.galnotec.api.instrumentation.interceptor.JsonApiInterceptor
import seat.code.galnotec.api.instrumentation.interceptor.OfflineInterceptor
import seat.code.galnotec.api.instrumentation.interceptor.ProjectInterceptor
import seat.code.galnotec.api.instrumentation.interceptor.ResponseInterceptor
import seat.code.galnotec.api.instrumentation.interceptor.ServiceInterceptor
import seat.code.galnotec.api.instrumentation.interceptor.TenantInterceptor
import seat.code.galnotec.api.instrumentation.interceptor.TokenAuthenticator
import seat.code.galnotec.api.instrumentation.interceptor.VersionInterceptor

/**
 * Initializes the shared [OkHttpClient].
 */
internal class HttpClientBinding(
    private val connectTimeoutInSeconds: Long,
    private val readTimeoutInSeconds: Long,
    private val writeTimeoutInSeconds: Long
) : (NoArgBindingDI<Any>) -> OkHttpClient {

    override fun invoke(scope: NoArgBindingDI<Any>) = with(scope) {
        // Each instance() call resolves by the declared type, so a missing binding for any of
        // these makes client construction fail.
        val cache: Cache = instance()
        val responseInterceptor: ResponseInterceptor = instance()
        val authenticator: TokenAuthenticator = instance()
        val authInterceptor: AuthInterceptor = instance()
        val versionInterceptor: VersionInterceptor = instance()
        val serviceInterceptor: ServiceInterceptor = instance()
        val projectInterceptor: ProjectInterceptor = instance()
        val tenantInterceptor: TenantInterceptor = instance()
        val jsonApiInterceptor: JsonApiInterceptor = instance()
        // It is registered as a network interceptor below, so it never runs for responses served
        // from the cache, and the response it returns is what the Cache stores.
        val cacheInterceptor: CacheControlInterceptor = instance()
        val offlineInterceptor: OfflineInterceptor = instance()
        val loggingInterceptor: HttpLoggingInterceptor = instance()
        val errorInterceptor: ErrorInterceptor = instance()
        // It is also a network interceptor, so it runs after cacheInterceptor, whatever the
        // position of the two in the builder chain.
        val connectionPolicy: ConnectionPolicy = instance()
        val pluginInterceptor: PluginInterceptor = instance()

        // A timeout of zero means no limit, and a negative one makes the builder throw; for
        // example, readTimeoutInSeconds = 30 allows up to 30 s per read.
        val builder = OkHttpClient.Builder()
            .cache(cache)
            .connectTimeout(connectTimeoutInSeconds, TimeUnit.SECONDS)
            .readTimeout(readTimeoutInSeconds, TimeUnit.SECONDS)
            .writeTimeout(writeTimeoutInSeconds, TimeUnit.SECONDS)
            .authenticator(authenticator)
            .addInterceptor(loggingInterceptor)
            .addInterceptor(versionInterceptor)
            .addInterceptor(serviceInterceptor)
            .addInterceptor(projectInterceptor)
            .addInterceptor(tenantInterceptor)
            .addInterceptor(authInterceptor)
            .addInterceptor(jsonApiInterceptor)
            .addInterceptor(offlineInterceptor)
            .addNetworkInterceptor(cacheInterceptor)
            .addInterceptor(responseInterceptor)
            .addInterceptor(errorInterceptor)
            .addInterceptor(pluginInterceptor)
            .addNetworkInterceptor(connectionPolicy)

        // Pins three certificates for the configured host pattern when the feature is enabled.
        if (requireFeatures().isCertificatePinningEnabled()) {
            val pattern = requireConfiguration().certificatePinningPattern()
            // The builder's add rejects a pin without a sha256/ or sha1/ prefix, so a malformed
            // configured pin throws here and no client is built.
            val certificatePinner = CertificatePinner.Builder()
                .add(pattern, requireConfiguration().firstCertificatePin())
                .add(pattern, requireConfiguration().secondCertificatePin())
                .add(pattern, requireConfiguration().thirdCertificatePin())
                .build()
            // Hosts that don't match the pattern stay unpinned. For matching hosts, a connection
            // is accepted when any one of the three pins matches the certificate chain.
            builder.certificatePinner(certificatePinner)
        }

        builder.build()
    }
}

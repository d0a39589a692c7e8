/*
 * Registers the networking graph with a Kodein DI builder: a shared OkHttp client with fixed
 * timeouts, the request interceptors and token authenticator, two tracing components that share
 * one host map, and two Retrofit instances that differ only in an extra converter. Most bindings
 * are singletons, created on first retrieval. The untagged serializer and the Cache are providers,
 * so each retrieval builds a new one. Both Retrofit instances resolve the same client singleton
 * and base URL, and the token refresh URL is derived from that same base URL.
 */
package seat.code.emobility.api.di

import java.util.concurrent.TimeUnit
import moe.banana.jsonapi2.JsonApiConverterFactory
import okhttp3.OkHttpClient
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.bindSingleton
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import retrofit2.Retrofit
import seat.code.emobility.api.instrumentation.converter.DateQueryConverterFactory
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
import seat.code.galnotec.api.instrumentation.parser.ResponseErrorParser
import okhttp3.Cache
import yh.a_2

/**
 * Because the object is a function of DI.Builder, it can be passed wherever a module initializer
 * lambda is expected. Invoking it only adds bindings; nothing is constructed until a binding is
 * resolved.
 */
internal object ApiInfrastructureModuleInit : (DI.Builder) -> Unit {
    override fun invoke(
        builder: DI.Builder,
    ) {
        builder.apply {
            // Hosts whose requests get tracing headers, with the header types to send
            val tracedHosts = mapOf("api.example" to setOf(A7.b_2.DATADOG, A7.b_2.TRACECONTEXT))
            builder.bind<Gc.q_2>(tag = "for_meta_parsing") with singleton {
                Gc.q_2()
            }
            // Untagged resolution, as used by both Retrofit bindings below, reaches this provider
            // rather than the tagged singleton, so each Retrofit receives its own serializer
            // instance.
            builder.bind<Gc.q_2>() with provider {
                Gc.q_2()
            }
            // OkHttp reads the second argument as the cache's maximum size in bytes: 20971520 = 20
            // × 1024 × 1024. Being a provider, each retrieval constructs a new Cache over the
            // directory the container supplies.
            builder.bind<Cache>() with provider { Cache(instance(), 20971520L) }
            // The three arguments are the read, write and connect timeouts in seconds, all 35
            // here.
            builder.bind<OkHttpClient>() with singleton { provideClient(35, 35, 35) }
            builder.bind<Og.a_2>() with singleton { provideLoggingInterceptor() }
            builder.bindSingleton<ResponseInterceptor> { ResponseInterceptor() }
            // The refresh URL is computed once, when this singleton is first resolved, so it
            // reflects the base URL at that moment.
            builder.bind<TokenAuthenticator>() with singleton {
                TokenAuthenticator(
                    instance(),
                    getRefreshUrl()
                )
            }
            builder.bind<AuthInterceptor>() with singleton {
                AuthInterceptor(
                    instance()
                )
            }
            builder.bind<VersionInterceptor>() with singleton {
                VersionInterceptor(
                    instance(),
                    instance()
                )
            }
            builder.bind<ServiceInterceptor>() with singleton {
                ServiceInterceptor(
                    instance()
                )
            }
            builder.bind<ProjectInterceptor>() with singleton {
                ProjectInterceptor(
                    instance()
                )
            }
            builder.bind<TenantInterceptor>() with singleton {
                TenantInterceptor(
                    instance()
                )
            }
            builder.bind<JsonApiInterceptor>() with singleton { JsonApiInterceptor() }
            builder.bind<CacheControlInterceptor>() with singleton {
                CacheControlInterceptor(
                    instance(),
                    instance(),
                    instance()
                )
            }
            builder.bind<OfflineInterceptor>() with singleton { OfflineInterceptor(instance()) }
            // This binding and the next receive the same map, so a host added to tracedHosts
            // affects both.
            builder.bindSingleton<Y6.f_2> {
                Y6.f_2(
                    tracedHosts
                )
            }
            builder.bindSingleton<U6.a_2> {
                U6.a_2(
                    tracedHosts
                )
            }

            // The instance() arguments resolve to the OkHttpClient singleton and a fresh untagged
            // serializer from the provider above.
            builder.bind<Retrofit>() with singleton {
                buildRetrofit(
                    gn.b_2.a().g(),
                    instance(),
                    instance()
                )
            }
            // Same base URL and client as the default binding, plus the auxiliary converter for
            // the plain, non-JSON:API models of the services built on it.
            builder.bind<Retrofit>("moshi") with singleton {
                // The trailing true enables the auxiliary converter in buildRetrofit; every other
                // argument matches the default binding.
                buildRetrofit(
                    gn.b_2.a().g(),
                    instance(),
                    instance(),
                    true
                )
            }
            builder.bindSingleton<ResponseErrorParser> { ResponseErrorParser(instance()) }
            builder.bindSingleton<k8.a_2> { k8.a_2(instance()) }
        }
    }

    // The auxiliary converter is registered after the serializer's own converter, when requested
    private fun buildRetrofit(
        baseUrl: String,
        httpClient: OkHttpClient,
        serializer: Gc.q_2,
        includeAuxConverter: Boolean = false,
    ): Retrofit {
        // Retrofit queries converter factories in registration order and uses the first one that
        // accepts a type, so any type the JSON:API factory handles never reaches the later
        // factories.
        return Retrofit.Builder()
            .addConverterFactory(JsonApiConverterFactory.b(serializer))
            .apply {
                if (includeAuxConverter) addConverterFactory(a_2.a(serializer))
            }
            .addConverterFactory(DateQueryConverterFactory())
            .client(httpClient)
            .baseUrl(baseUrl)
            .build()
    }

    private fun getRefreshUrl(): String {
        return "${gn.b_2.a().g()}/api/auth/commands"
    }

    private fun provideClient(
        readTimeoutSec: Long,
        writeTimeoutSec: Long,
        connectTimeoutSec: Long
    ): OkHttpClient =
        OkHttpClient().newBuilder().apply {
            // Starting from a default client keeps OkHttp's other defaults, and only the three
            // timeouts are overridden.
            readTimeout(readTimeoutSec, TimeUnit.SECONDS)
            writeTimeout(writeTimeoutSec, TimeUnit.SECONDS)
            connectTimeout(connectTimeoutSec, TimeUnit.SECONDS)
        }
            .build()

    private fun provideLoggingInterceptor(): Og.a_2 =
        Og.a_2()
}

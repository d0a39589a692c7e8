/*
 * Registers the Kodein bindings that build the app's HTTP stack: Moshi instances, request
 * interceptors, the response cache, the OkHttpClient and two Retrofit instances. Both Retrofit
 * singletons take the shared OkHttpClient and the untagged Moshi, and they differ only in whether
 * JSON parsing is lenient. Singletons are created on first retrieval and then reused, while the
 * untagged Moshi is rebuilt on every lookup.
 */
package seat.code.galnotec.api.di

import com.datadog.android.okhttp.DatadogInterceptor
import com.datadog.android.okhttp.trace.TracingInterceptor
import com.datadog.android.trace.TracingHeaderType
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import app.config.requireConfiguration
import java.util.Date
import moe.banana.jsonapi2.ResourceAdapterFactory
import okhttp3.OkHttpClient
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.bindSingleton
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import seat.code.galnotec.api.extensions.addEnumJsonAdapters
import seat.code.galnotec.api.instrumentation.interceptor.CacheControlInterceptor
import seat.code.galnotec.api.instrumentation.interceptor.JsonApiInterceptor
import seat.code.galnotec.api.instrumentation.interceptor.OfflineInterceptor
import seat.code.galnotec.api.instrumentation.interceptor.ProjectInterceptor
import seat.code.galnotec.api.instrumentation.interceptor.ServiceInterceptor
import seat.code.galnotec.api.instrumentation.interceptor.TenantInterceptor
import seat.code.galnotec.api.station.factory.stationPolymorphicAdapter
import connection.ConnectionPolicy
import seat.code.emobility.api.instrumentation.converter.DateQueryConverterFactory
import errors.ErrorInterceptor
import kotlinx.coroutines.flow.MutableStateFlow
import network.interceptor.PluginInterceptor
import okhttp3.Cache
import okhttp3.logging.HttpLoggingInterceptor
import seat.code.emobility.api.di.jsonApiTypes
import seat.code.galnotec.api.instrumentation.interceptor.AuthInterceptor
import seat.code.galnotec.api.instrumentation.interceptor.ResponseInterceptor
import seat.code.galnotec.api.instrumentation.interceptor.TokenAuthenticator
import seat.code.galnotec.api.instrumentation.interceptor.VersionInterceptor
import seat.code.galnotec.api.instrumentation.model.AppUpdateApiType
import seat.code.galnotec.api.instrumentation.parser.ResponseErrorParser

/**
 * Callers pass MOSHI_TAG to get the lenient Retrofit, and FOR_META_PARSING to get the Moshi that
 * has no resource types registered.
 */
const val MOSHI_TAG = "moshi"
const val FOR_META_PARSING = "for_meta_parsing"
private const val AUTH_COMMAND = "/api/auth/commands"
private const val BO_AUTH_COMMAND = "/api-bo/auth/commands"
private const val DEFAULT_MAX_BODY_BYTES = 1024L * 1024L
private const val TIMEOUT_SECONDS = 35L
/**
 * 20 * 1024 * 1024 = 20,971,520 bytes, passed to CacheBinding as the cache size.
 */
private const val CACHE_SIZE_BYTES = 20L * 1024L * 1024L

/** The address TokenAuthenticator sends the refresh token to. */
internal fun getRefreshUrl(): String = "${requireConfiguration().baseUrl}$AUTH_COMMAND"

/** DI bindings for shared API infrastructure. */
val apiInfrastructureModule = DI.Module("apiInfrastructureModule") {
    // Builds a Retrofit instance on top of the given client and Moshi.
    fun buildRetrofit(
        baseUrl: String,
        client: OkHttpClient,
        moshi: Moshi,
        lenient: Boolean = false,
    ): Retrofit {
        // The lenient variant lets Moshi's reader accept JSON that strict parsing would reject.
        // Retrofit asks the converter factories in the order they were added, and
        // MoshiConverterFactory only supplies body converters, so DateQueryConverterFactory
        // handles the other converter kinds.
        val converterFactory = MoshiConverterFactory.create(moshi)
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(if (lenient) converterFactory.asLenient() else converterFactory)
            .addConverterFactory(DateQueryConverterFactory())
            .build()
    }

    // Both Datadog interceptor builders get this same empty map, so no host is named here for
    // trace headers.
    val dataDogTracedHostsWithHeaderType: Map<String, Set<TracingHeaderType>> = emptyMap()

    // This Moshi is built once, and its ResourceAdapterFactory has no resource types added.
    bind<Moshi>(tag = FOR_META_PARSING) with singleton {
        val jsonApiFactory = ResourceAdapterFactory.builder().build()
        Moshi.Builder()
            .add(jsonApiFactory)
            .add(KotlinJsonAdapterFactory())
            .build()
    }

    // Because this binding is a provider, every lookup builds a new Moshi, so each Retrofit
    // singleton gets its own instance. Moshi checks its factories in the order they were added, so
    // the station adapter is tried before the JSON:API factory, and Kotlin reflection is the last
    // fallback.
    bind<Moshi>() with provider {
        val jsonApiFactory = ResourceAdapterFactory.builder()
            .add(*jsonApiTypes.toTypedArray())
            .build()
        Moshi.Builder()
            .add(stationPolymorphicAdapter)
            .add(jsonApiFactory)
            .add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
            .addEnumJsonAdapters()
            .add(KotlinJsonAdapterFactory())
            .build()
    }

    // Kodein resolves each of the three constructor arguments by its parameter type.
    bind<ServiceInterceptor>() with singleton {
        ServiceInterceptor(instance(), instance(), instance())
    }

    bind<ProjectInterceptor>() with singleton {
        ProjectInterceptor(instance())
    }

    bind<TenantInterceptor>() with singleton {
        TenantInterceptor(instance())
    }
    bind<JsonApiInterceptor>() with singleton { JsonApiInterceptor() }
    bind<CacheControlInterceptor>() with singleton { CacheControlInterceptor() }
    bind<OfflineInterceptor>() with singleton { OfflineInterceptor() }
    // bindSingleton takes the bound type from what the lambda returns, so these two bindings are
    // keyed by their interceptor classes.
    bindSingleton {
        TracingInterceptor.Builder(dataDogTracedHostsWithHeaderType).build()
    }
    bindSingleton {
        DatadogInterceptor.Builder(dataDogTracedHostsWithHeaderType).build()
    }
    // The HTTP client and the parts it is built from.
    bind<Cache>() with singleton(creator = CacheBinding(CACHE_SIZE_BYTES))
    bind<HttpLoggingInterceptor>() with singleton(creator = LoggingInterceptorBinding)
    // The lambda passes directDI so the creator can look up its own dependencies from the
    // container.
    bind<ResponseErrorParser>() with singleton { ResponseErrorParserBinding(directDI) }
    bind<ResponseInterceptor>() with singleton(creator = ResponseInterceptorBinding)
    bind<AuthInterceptor>() with singleton(creator = AuthInterceptorBinding)
    bind<VersionInterceptor>() with singleton(creator = VersionInterceptorBinding)
    bind<TokenAuthenticator>() with singleton(creator = TokenAuthenticatorBinding)
    bind<PluginInterceptor>() with singleton { PluginInterceptorBinding(directDI) }
    bind<ErrorInterceptor>() with singleton { ErrorInterceptor() }
    bind<ConnectionPolicy>() with singleton { ConnectionPolicy() }
    // The same 35-second value is passed in all three timeout positions.
    bind<OkHttpClient>() with singleton(creator = HttpClientBinding(TIMEOUT_SECONDS, TIMEOUT_SECONDS, TIMEOUT_SECONDS))
    bind<Retrofit>() with singleton {
        val client: OkHttpClient = instance()
        // An untagged lookup resolves the provider binding above, not the FOR_META_PARSING singleton.
        val moshi: Moshi = instance()
        // The base URL is read when this singleton is first created, so later configuration
        // changes do not reach this Retrofit instance.
        buildRetrofit(requireConfiguration().baseUrl, client, moshi)
    }
    // Apart from the tag, this binding differs from the one above only in passing lenient = true.
    bind<Retrofit>(tag = MOSHI_TAG) with singleton {
        val client: OkHttpClient = instance()
        val moshi: Moshi = instance()
        buildRetrofit(requireConfiguration().baseUrl, client, moshi, true)
    }
}

package seat.code.galnotec.api.di

import U6.a_2
import Y6.f_2
import com.datadog.android.trace.TracingHeaderType
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import config.requireConfiguration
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

const val MOSHI_TAG = "moshi"
const val FOR_META_PARSING = "for_meta_parsing"
private const val AUTH_COMMAND = "/api/auth/commands"
private const val BO_AUTH_COMMAND = "/api-bo/auth/commands"
private const val DEFAULT_MAX_BODY_BYTES = 1024L * 1024L

/** DI bindings for shared API infrastructure. */
val apiInfrastructureModule = DI.Module("apiInfrastructureModule") {
    // Builds a Retrofit instance on top of the given client and Moshi.
    fun buildRetrofit(
        baseUrl: String,
        client: OkHttpClient,
        moshi: Moshi,
        lenient: Boolean = false,
    ): Retrofit {
        // Leniency is opt-in, so only callers passing true accept malformed JSON.
        val converterFactory = MoshiConverterFactory.create(moshi)
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(if (lenient) converterFactory.asLenient() else converterFactory)
            .build()
    }

    val dataDogTracedHostsWithHeaderType: Map<String, Set<TracingHeaderType>> = emptyMap()

    // This tagged variant has no registered resource types and no date or enum adapters.
    bind<Moshi>(tag = MOSHI_TAG) with singleton {
        val jsonApiFactory = ResourceAdapterFactory.builder().build()
        Moshi.Builder()
            .add(jsonApiFactory)
            .add(KotlinJsonAdapterFactory())
            .build()
    }

    // Bound as a provider, so each injection builds a fresh Moshi with the registered
    // jsonApiTypes. Moshi tries adapters in the order added: the station polymorphic adapter wins
    // over the JSON:API factory, and the reflective Kotlin factory comes last as the fallback.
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
    bindSingleton {
        f_2.c_2(dataDogTracedHostsWithHeaderType).h()
    }
    bindSingleton {
        a_2.b_2(dataDogTracedHostsWithHeaderType).h()
    }
    bind<Retrofit>() with singleton {
        val client: OkHttpClient = instance()
        // An untagged lookup resolves the provider binding above, not the MOSHI_TAG singleton.
        val moshi: Moshi = instance()
        buildRetrofit(requireConfiguration().baseUrl, client, moshi)
    }
    // Same base URL and client as the default Retrofit, but with a lenient converter, kept under
    // its own tag.
    bind<Retrofit>(tag = FOR_META_PARSING) with singleton {
        val client: OkHttpClient = instance()
        val moshi: Moshi = instance()
        buildRetrofit(requireConfiguration().baseUrl, client, moshi, true)
    }
}

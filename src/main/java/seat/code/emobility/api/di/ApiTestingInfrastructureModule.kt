/*
 * Sets up a Kodein test module in which every Retrofit client targets a local MockWebServer
 * instead of a remote host. The interceptors, OkHttp client, mock server and both Retrofit
 * instances are singletons, so tests that resolve them share one server queue and one client.
 * Moshi is a provider and is rebuilt on each lookup. The two Retrofit bindings differ only in
 * whether a plain Moshi converter is appended; the one tagged "moshi" is chosen with that tag.
 */
package seat.code.emobility.api.di

import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.squareup.moshi.Moshi
import java.util.Date
import moe.banana.jsonapi2.JsonApiConverterFactory
import moe.banana.jsonapi2.ResourceAdapterFactory
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.QueueDispatcher
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.bindSingleton
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import seat.code.galnotec.api.extensions.addEnumJsonAdapters
import seat.code.emobility.api.instrumentation.converter.DateQueryConverterFactory
import seat.code.galnotec.api.instrumentation.interceptor.JsonApiInterceptor
import seat.code.galnotec.api.instrumentation.interceptor.OfflineInterceptor
import seat.code.galnotec.api.instrumentation.interceptor.ResponseInterceptor
import seat.code.galnotec.api.instrumentation.model.AppUpdateApiType
import seat.code.galnotec.api.instrumentation.parser.ResponseErrorParser
import seat.code.galnotec.api.station.factory.stationPolymorphicAdapter

@Suppress("unused", "DEPRECATION")
val apiTestingInfrastructureModule = DI.Module("apiTestingInfrastructureModule") {
    // A provider builds a new Moshi on every injection. Moshi checks adapters in the order they
    // were added, so the reflective KotlinJsonAdapterFactory, added last, only handles types that
    // no earlier adapter claims.
    bind<Moshi>() with provider {
        val jsonApiFactory = ResourceAdapterFactory.b()
            .a(*jsonApiTypes.toTypedArray())
            .b()
        Moshi.Builder()
            .add(stationPolymorphicAdapter)
            .add(jsonApiFactory)
            .add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
            .addEnumJsonAdapters()
            .add(KotlinJsonAdapterFactory())
            .build()
    }

    bindSingleton {
        // The state flow is created here and starts at NoUpdate, and this module keeps no other
        // reference to it.
        ResponseInterceptor(
            errorParser = instance(),
            appUpdateApiState = MutableStateFlow(AppUpdateApiType.NoUpdate),
        )
    }

    bind<OfflineInterceptor>() with singleton { OfflineInterceptor() }

    bind<MockWebServer>() with singleton {
        MockWebServer().apply {
            dispatcher = QueueDispatcher().apply {
                // When no response is queued, the server returns this default MockResponse at once
                // instead of waiting for a test to enqueue one.
                setFailFast(MockResponse())
            }
        }
    }

    bind<JsonApiInterceptor>() with singleton { JsonApiInterceptor() }

    bind<OkHttpClient>() with singleton {
        val interceptor = instance<ResponseInterceptor>()
        val jsonApiInterceptor = instance<JsonApiInterceptor>()
        val loggingInterceptor = HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.BODY
        }

        // Interceptors wrap each other in the order they are added. Logging sees the request
        // before the other two and the response after them, with full bodies at level BODY.
        val okHttp = OkHttpClient.Builder()
            .addInterceptor(loggingInterceptor)
            .addInterceptor(interceptor)
            .addInterceptor(jsonApiInterceptor)
        okHttp.build()
    }

    bind<Retrofit>() with singleton {
        buildRetrofit(
            mockWebServer = instance(),
            httpClient = instance(),
            moshi = instance(),
        )
    }

    bind<Retrofit>(tag = "moshi") with singleton {
        buildRetrofit(
            mockWebServer = instance(),
            httpClient = instance(),
            moshi = instance(),
            moshiConverterEnabled = true
        )
    }

    bindSingleton { ResponseErrorParser(instance()) }
}

private fun buildRetrofit(
    mockWebServer: MockWebServer,
    httpClient: OkHttpClient,
    moshi: Moshi,
    moshiConverterEnabled: Boolean = false,
): Retrofit {
    return Retrofit.Builder().apply {
        baseUrl(mockWebServer.url("/"))
        client(httpClient)
        // Retrofit uses the first converter factory that accepts a type, so the JSON:API converter
        // is tried first. The optional Moshi converter, added last, only handles types the others
        // decline.
        addConverterFactory(JsonApiConverterFactory.b(moshi))
        addConverterFactory(DateQueryConverterFactory())
        if (moshiConverterEnabled) {
            addConverterFactory(MoshiConverterFactory.create(moshi))
        }
    }.build()
}

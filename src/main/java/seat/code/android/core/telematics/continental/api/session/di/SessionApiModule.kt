/*
 * Wires the session layer: SessionRetrofitService is created once from the bound Retrofit, while
 * SessionApi is rebuilt on every lookup around that single service. Needs a Retrofit binding such
 * as apiInfrastructureModule.
 */
package seat.code.android.core.telematics.continental.api.session.di

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import retrofit2.Retrofit
import seat.code.android.core.telematics.continental.api.session.SessionApi
import seat.code.android.core.telematics.continental.api.session.SessionRetrofitApi
import seat.code.android.core.telematics.continental.api.session.SessionRetrofitService

val sessionApiModule = DI.Module("sessionApiModule") {
    // A provider, not a singleton, so each lookup yields a new SessionRetrofitApi, which holds
    // only the shared service.
    bind<SessionApi>() with provider {
        SessionRetrofitApi(
            instance(),
        )
    }
    bind<SessionRetrofitService>() with singleton {
        // Retrofit.create builds a proxy implementation of the interface; the singleton keeps that
        // one proxy for all injections.
        instance<Retrofit>().create(SessionRetrofitService::class.java)
    }
}

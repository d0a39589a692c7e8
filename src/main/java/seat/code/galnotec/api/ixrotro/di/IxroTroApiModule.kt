/*
 * Wires the station agenda API into Kodein, so callers asking for IxroTroApi get a Retrofit-backed
 * implementation.
 */
package seat.code.galnotec.api.ixrotro.di

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton

import retrofit2.Retrofit

import seat.code.galnotec.api.ixrotro.IxroTroApi
import seat.code.galnotec.api.ixrotro.IxroTroRetrofitApi
import seat.code.galnotec.api.ixrotro.IxroTroRetrofitService

/**
 * DI module for Station agenda API.
 */
internal val ixroTroApiModule = DI.Module("ixroTroApiModule") {
    // Singleton: the service proxy is built once from the Retrofit instance the container
    // supplies.
    bind<IxroTroRetrofitService>() with singleton {
        instance<Retrofit>().create(IxroTroRetrofitService::class.java)
    }

    // Provider: each lookup builds a new wrapper, and all of them share the one service.
    bind<IxroTroApi>() with provider {
        IxroTroRetrofitApi(instance<IxroTroRetrofitService>())
    }
}

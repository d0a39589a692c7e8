/*
 * Wires the devices API into Kodein: the Retrofit service is created once and shared by every
 * DevicesRetrofitApi built for a DevicesApi request.
 */
package seat.code.galnotec.api.devices.di

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import retrofit2.Retrofit
import seat.code.galnotec.api.devices.DevicesApi
import seat.code.galnotec.api.devices.DevicesRetrofitApi
import seat.code.galnotec.api.devices.DevicesRetrofitService

val devicesApiModule = DI.Module(name = "devicesApiModule") {
    // A provider, not a singleton, so each lookup builds a new wrapper.
    bind<DevicesApi>() with provider {
        DevicesRetrofitApi(service = instance())
    }

    bind<DevicesRetrofitService>() with singleton {
        instance<Retrofit>().create(DevicesRetrofitService::class.java)
    }
}

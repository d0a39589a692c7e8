/*
 * Wires telematics networking into Kodein: one Retrofit-generated service per container, wrapped
 * by a new TelematicsRetrofitApi on every TelematicsApi lookup.
 */
package seat.code.galnotec.api.telematics.di

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import retrofit2.Retrofit
import seat.code.galnotec.api.telematics.TelematicsApi
import seat.code.galnotec.api.telematics.TelematicsRetrofitApi
import seat.code.galnotec.api.telematics.TelematicsRetrofitService

val telematicsApiModule = DI.Module("telematicsApiModule", allowSilentOverride = false) {
    // Needs a Retrofit bound in the same container; rebinding these types from another module must
    // be declared as an explicit override.
    bind<TelematicsRetrofitService>() with singleton {
        val retrofit = instance<Retrofit>()
        retrofit.create(TelematicsRetrofitService::class.java)
    }
    bind<TelematicsApi>() with provider { TelematicsRetrofitApi(instance<TelematicsRetrofitService>()) }
}

/*
 * Registers the mobility options bindings in a Kodein container, creating the Retrofit service
 * from a Retrofit binding that must exist elsewhere in the same container.
 */
package seat.code.galnotec.api.mobilityoptions.di

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import retrofit2.Retrofit
import seat.code.galnotec.api.mobilityoptions.MobilityOptionsApi
import seat.code.galnotec.api.mobilityoptions.MobilityOptionsRetrofitApi
import seat.code.galnotec.api.mobilityoptions.MobilityOptionsRetrofitService

val mobilityOptionsApiModule: DI.Builder.() -> Unit = {
    bind<MobilityOptionsRetrofitService>() with singleton {
        instance<Retrofit>().create(MobilityOptionsRetrofitService::class.java)
    }

    bind<MobilityOptionsApi>() with provider {
        // provider builds a new MobilityOptionsRetrofitApi on each retrieval, and every one of
        // them shares the singleton service bound above.
        MobilityOptionsRetrofitApi(
            service = instance()
        )
    }
}

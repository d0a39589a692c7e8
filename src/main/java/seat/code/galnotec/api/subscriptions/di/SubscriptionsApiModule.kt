/*
 * Registers the subscription API in Kodein. The Retrofit service is created once from the shared
 * Retrofit instance, and each request for SubscriptionsApi gets a new wrapper around it.
 */
package seat.code.galnotec.api.subscriptions.di

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import retrofit2.Retrofit
import seat.code.galnotec.api.subscriptions.SubscriptionsApi
import seat.code.galnotec.api.subscriptions.SubscriptionsRetrofitApi
import seat.code.galnotec.api.subscriptions.SubscriptionsRetrofitService

val subscriptionsApiModule = DI.Module("subscriptionsApiModule") {
    // A provider builds a new SubscriptionsRetrofitApi on each lookup, but every instance shares
    // the singleton service.
    bind<SubscriptionsApi>() with provider {
        SubscriptionsRetrofitApi(instance())
    }
    bind<SubscriptionsRetrofitService>() with singleton {
        instance<Retrofit>().create(SubscriptionsRetrofitService::class.java)
    }
}

/*
 * Registers the order API with Kodein. The Retrofit service is created lazily, once, from the
 * bound Retrofit instance and then shared, while each OrderApi lookup builds a new
 * OrderRetrofitApi around that same service.
 */
package seat.code.galnotec.api.order.di

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import retrofit2.Retrofit
import seat.code.galnotec.api.order.OrderApi
import seat.code.galnotec.api.order.OrderRetrofitApi
import seat.code.galnotec.api.order.OrderRetrofitService

val orderApiModule = DI.Module("orderApiModule") {

    bind<OrderRetrofitService>() with singleton {
        instance<Retrofit>().create(OrderRetrofitService::class.java)
    }
    bind<OrderApi>() with provider {
        val service = instance<OrderRetrofitService>()
        OrderRetrofitApi(service)
    }
}

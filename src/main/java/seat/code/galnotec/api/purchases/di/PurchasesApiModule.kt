/*
 * Registers the purchases API in Kodein. The Retrofit service is created once from the container's
 * Retrofit instance, while each PurchasesApi lookup gets a new wrapper around that shared service.
 */
package seat.code.galnotec.api.purchases.di

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton

import retrofit2.Retrofit

import seat.code.galnotec.api.purchases.PurchasesApi
import seat.code.galnotec.api.purchases.PurchasesRetrofitApi
import seat.code.galnotec.api.purchases.PurchasesRetrofitService

val purchasesApiModule = DI.Module("purchasesApiModule") {
    bind<PurchasesApi>() with provider {
        PurchasesRetrofitApi(
            instance()
        )
    }

    bind<PurchasesRetrofitService>() with singleton {
        instance<Retrofit>().create(PurchasesRetrofitService::class.java)
    }
}

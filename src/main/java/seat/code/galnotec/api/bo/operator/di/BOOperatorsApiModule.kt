/*
 * Registers the operators API in the DI container, building the Retrofit service from the bound
 * Retrofit instance and wrapping it in BOOperatorsRetrofitApi.
 */
package seat.code.galnotec.api.bo.operator.di

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton

import retrofit2.Retrofit

import seat.code.galnotec.api.bo.operator.BOOperatorsApi
import seat.code.galnotec.api.bo.operator.BOOperatorsRetrofitApi
import seat.code.galnotec.api.bo.operator.BOOperatorsRetrofitService

val boOperatorApiModule = DI.Module("boOperatorsApiModule") {
    bind<BOOperatorsRetrofitService>() with singleton {
        instance<Retrofit>()
            .create(BOOperatorsRetrofitService::class.java)
    }

    // A provider builds a new BOOperatorsRetrofitApi on every lookup, and every one shares the
    // single service instance.
    bind<BOOperatorsApi>() with provider {
        val service: BOOperatorsRetrofitService = instance()
        BOOperatorsRetrofitApi(service = service)
    }
}

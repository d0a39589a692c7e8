/*
 * Registers the Kodein bindings for the KYC API: each KycApi lookup builds a new KycRetrofitApi,
 * but all of them share one KycRetrofitService.
 */
package seat.code.galnotec.api.kyc.di

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import retrofit2.Retrofit
import seat.code.galnotec.api.kyc.KycApi
import seat.code.galnotec.api.kyc.KycRetrofitApi
import seat.code.galnotec.api.kyc.KycRetrofitService

internal val kycApiModule = DI.Module("kycApiModule") {
    bind<KycApi>() with provider { KycRetrofitApi(instance()) }
    // The service is created from a Retrofit instance that must already be bound in the container,
    // or this lookup fails.
    bind<KycRetrofitService>() with singleton { instance<Retrofit>().create(KycRetrofitService::class.java) }
}

/*
 * Registers the credits API in Kodein: the Retrofit service is created once from the injected
 * Retrofit instance.
 */
package seat.code.galnotec.api.credits.di

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import retrofit2.Retrofit
import seat.code.galnotec.api.credits.CreditsApi
import seat.code.galnotec.api.credits.CreditsRetrofitApi
import seat.code.galnotec.api.credits.CreditsRetrofitService

internal val creditsApiModule = DI.Module("creditsApiModule") {
  bind<CreditsRetrofitService>() with singleton { instance<Retrofit>().create(CreditsRetrofitService::class.java) }
  // A provider binding, so each lookup builds a new wrapper around the shared service.
  bind<CreditsApi>() with provider { CreditsRetrofitApi(instance()) }
}

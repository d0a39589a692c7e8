/*
 * Wires the basket API into Kodein so callers can ask for BasketApi without building Retrofit
 * parts themselves.
 */
package seat.code.galnotec.api.basket.di

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import retrofit2.Retrofit
import seat.code.galnotec.api.basket.BasketApi
import seat.code.galnotec.api.basket.BasketRetrofitApi
import seat.code.galnotec.api.basket.BasketRetrofitService

val basketApiModel = DI.Module("basketApiModule") {

  // Created once from an injected Retrofit, so some module must bind Retrofit before this is
  // resolved.
  bind<BasketRetrofitService>() with singleton {
    instance<Retrofit>().create(BasketRetrofitService::class.java)
  }
  bind<BasketApi>() with provider {
    BasketRetrofitApi(
      service = instance(),
    )
  }
}

/*
 * Kodein module that binds the Retrofit areas service and the MapAreasApi built on top of it.
 */
package seat.code.galnotec.api.bo.areas.di

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import retrofit2.Retrofit
import retrofit2.create
import seat.code.galnotec.api.bo.areas.MapAreasApi
import seat.code.galnotec.api.bo.areas.MapAreasRetrofitApi
import seat.code.galnotec.api.bo.areas.MapAreasRetrofitService

val boMapAreasApiModule = DI.Module(name = "boMapAreasApiModule") {

  // Bound as a singleton, so the service proxy is created once from whatever Retrofit instance the
  // container supplies.
  bind<MapAreasRetrofitService>() with singleton { instance<Retrofit>().create<MapAreasRetrofitService>() }
  // Bound as a provider, so each lookup builds a new wrapper, and every wrapper shares the
  // singleton service.
  bind<MapAreasApi>() with provider { MapAreasRetrofitApi(instance()) }

}

/*
 * Registers the catalog API. The Retrofit service is created once from the container's Retrofit,
 * which must already be bound, while each CatalogApi request gets a new CatalogRetrofitApi
 * wrapping that service.
 */
package seat.code.galnotec.api.catalog.di

import org.kodein.di.DI
import org.kodein.di.instance
import org.kodein.di.bind
import org.kodein.di.provider
import org.kodein.di.singleton
import retrofit2.Retrofit
import seat.code.galnotec.api.catalog.CatalogApi
import seat.code.galnotec.api.catalog.CatalogRetrofitApi
import seat.code.galnotec.api.catalog.CatalogRetrofitService

val catalogApiModule = DI.Module("catalogApiModule") {
    bind<CatalogApi>() with provider { CatalogRetrofitApi(instance()) }
    bind<CatalogRetrofitService>() with singleton { instance<Retrofit>().create(CatalogRetrofitService::class.java) }
}

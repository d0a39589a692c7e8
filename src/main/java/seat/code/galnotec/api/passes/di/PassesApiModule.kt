/*
 * Registers the passes API in Kodein, taking the Retrofit instance from elsewhere in the
 * container.
 */
package seat.code.galnotec.api.passes.di

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import retrofit2.Retrofit
import seat.code.galnotec.api.passes.PassesApi
import seat.code.galnotec.api.passes.PassesRetrofitApi
import seat.code.galnotec.api.passes.PassesRetrofitService

internal val passesApiModule = DI.Module("passesApiModule") {
    // provider builds a new wrapper for each lookup, and all of them share the singleton service
    // below.
    bind<PassesApi>() with provider { PassesRetrofitApi(instance()) }
    bind<PassesRetrofitService>() with singleton { instance<Retrofit>().create(PassesRetrofitService::class.java) }
}

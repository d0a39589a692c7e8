/*
 * Registers the anonymous-token bindings in Kodein. The Retrofit-created service is shared as a
 * singleton, and a fresh AnonymousTokensRetrofitApi is made on each lookup.
 */
package seat.code.galnotec.api.anonymoustokens.di

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import retrofit2.Retrofit
import seat.code.galnotec.api.anonymoustokens.AnonymousTokensApi
import seat.code.galnotec.api.anonymoustokens.AnonymousTokensRetrofitApi
import seat.code.galnotec.api.anonymoustokens.AnonymousTokensRetrofitService

val anonymousTokensApiModule = DI.Module("anonymousTokensApiModule") {
    // Needs a Retrofit binding from another module. The service proxy is created once on first
    // use.
    bind<AnonymousTokensRetrofitService>() with singleton { instance<Retrofit>().create(AnonymousTokensRetrofitService::class.java) }
    // A provider builds a new instance per lookup, so the tenant id default reads configuration
    // each time.
    bind<AnonymousTokensApi>() with provider { AnonymousTokensRetrofitApi(instance()) }
}

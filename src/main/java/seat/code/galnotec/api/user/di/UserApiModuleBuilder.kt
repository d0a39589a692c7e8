/*
 * Registers the user API bindings in a Kodein DI builder. Two Retrofit services are created once
 * and shared, and each API wrapper is built fresh on every lookup around its shared service.
 */
package seat.code.galnotec.api.user.di

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import retrofit2.Retrofit
import seat.code.galnotec.api.user.SSOUserApi
import seat.code.galnotec.api.user.SSOUserRetrofitApi
import seat.code.galnotec.api.user.SSOUserRetrofitService
import seat.code.galnotec.api.user.UserApi
import seat.code.galnotec.api.user.UserRetrofitApi
import seat.code.galnotec.api.user.UserRetrofitService

/**
 * Being a function of DI.Builder, this can be passed wherever a builder block is accepted.
 */
internal class UserApiModuleBuilder : Function1<DI.Builder, Unit> {
    override fun invoke(builder: DI.Builder) {
        builder.run {
            bind<UserRetrofitService>() with singleton { instance<Retrofit>().create(UserRetrofitService::class.java) }
            // Resolves the Retrofit bound with tag "moshi", not the untagged one above.
            bind<SSOUserRetrofitService>() with singleton { instance<Retrofit>(tag = "moshi").create(SSOUserRetrofitService::class.java) }

            // Provider makes a new wrapper per request, all over one singleton service.
            bind<SSOUserApi>() with provider { SSOUserRetrofitApi(instance<SSOUserRetrofitService>()) }
            bind<UserApi>() with provider { UserRetrofitApi(instance<UserRetrofitService>()) }
        }
    }
}

/*
 * Wires the auth API into Kodein: one AuthRetrofitService, generated lazily from the container's
 * Retrofit, backs every AuthApi that is handed out.
 */
package seat.code.galnotec.api.auth.di

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import retrofit2.Retrofit
import seat.code.galnotec.api.auth.AuthApi
import seat.code.galnotec.api.auth.AuthRetrofitApi
import seat.code.galnotec.api.auth.AuthRetrofitService

val authApiModule = DI.Module(name = "authApiModule") {
    bind<AuthRetrofitService>() with singleton {
        instance<Retrofit>().create(AuthRetrofitService::class.java)
    }
    // provider builds a new AuthRetrofitApi on each lookup, but all of them share the singleton
    // service above.
    bind<AuthApi>() with provider { AuthRetrofitApi(instance()) }
}

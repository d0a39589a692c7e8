/*
 * Registers the profile API with Kodein. The container's Retrofit instance creates the service
 * once, and each ProfileApi request wraps that shared service in a new adapter.
 */
package seat.code.galnotec.api.profile.di

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton

import retrofit2.Retrofit

import seat.code.galnotec.api.profile.ProfileApi
import seat.code.galnotec.api.profile.ProfileRetrofitApi
import seat.code.galnotec.api.profile.ProfileRetrofitService

val profileApiModule = DI.Module("profileApiModule") {

    // A provider gives a new ProfileRetrofitApi on every retrieval, and all of them share the
    // singleton service.
    bind<ProfileApi>() with provider { ProfileRetrofitApi(instance()) }

    bind<ProfileRetrofitService>() with singleton {
        instance<Retrofit>().create(
            ProfileRetrofitService::class.java
        )
    }
}

/*
 * Registers the user-permissions network bindings in Kodein: the Retrofit instance bound elsewhere
 * in the container generates the service interface once, and the API is built around that service.
 */
package seat.code.galnotec.api.userpermissions.di

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import retrofit2.Retrofit
import seat.code.galnotec.api.userpermissions.UserPermissionsApi
import seat.code.galnotec.api.userpermissions.UserPermissionsRetrofitApi
import seat.code.galnotec.api.userpermissions.UserPermissionsRetrofitService

val userPermissionsApiModule =
    DI.Module("userPermissionsApiModule") {
        bind<UserPermissionsRetrofitService>() with singleton {
            instance<Retrofit>().create(UserPermissionsRetrofitService::class.java)
        }

        // A provider builds a new wrapper each time the API is requested, yet every wrapper gets
        // the same singleton service bound above.
        bind<UserPermissionsApi>() with provider {
            UserPermissionsRetrofitApi(instance())
        }
    }

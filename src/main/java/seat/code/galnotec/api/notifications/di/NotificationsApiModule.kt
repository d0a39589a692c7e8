/*
 * Registers the notifications API with Kodein: one Retrofit-generated service shared per
 * container, wrapped by a new NotificationRetrofitApi at each lookup.
 */
package seat.code.galnotec.api.notifications.di

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton

import retrofit2.Retrofit

import seat.code.galnotec.api.notifications.NotificationApi
import seat.code.galnotec.api.notifications.NotificationRetrofitApi
import seat.code.galnotec.api.notifications.NotificationRetrofitService

val notificationsApiModule: DI.Module = DI.Module(
    name = "notificationsApiModule",
    init = {

        bind<NotificationRetrofitService>() with singleton {
            // Needs a Retrofit binding from another module; the service is created on first
            // retrieval.
            instance<Retrofit>().create(NotificationRetrofitService::class.java)
        }

        bind<NotificationApi>() with provider {
            // provider builds a fresh wrapper per lookup, all sharing the singleton service.
            NotificationRetrofitApi(
                instance<NotificationRetrofitService>()
            )
        }

    }
)

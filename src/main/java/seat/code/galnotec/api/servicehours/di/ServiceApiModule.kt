/*
 * Registers the service-hours API with Kodein, building the Retrofit service from an injected
 * Retrofit instance.
 */
package seat.code.galnotec.api.servicehours.di

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton

import retrofit2.Retrofit

import seat.code.galnotec.api.servicehours.ServiceHoursApi
import seat.code.galnotec.api.servicehours.ServiceHoursRetrofitApi
import seat.code.galnotec.api.servicehours.ServiceHoursRetrofitService

val serviceHoursApiModule = DI.Module("serviceHoursApiModule") {
    bind<ServiceHoursRetrofitService>() with singleton {
        instance<Retrofit>().create(ServiceHoursRetrofitService::class.java)
    }

    // A provider binding creates a new ServiceHoursRetrofitApi on each lookup, and each one reuses
    // the singleton service bound above.
    bind<ServiceHoursApi>() with provider {
        ServiceHoursRetrofitApi(instance())
    }
}

/*
 * Registers the customer-notification bindings in Kodein, so callers can ask for
 * CustomerNotificationsApi without building Retrofit objects themselves.
 */
package seat.code.galnotec.api.customernotifications.di

import org.kodein.di.DI
import org.kodein.di.bindProvider
import org.kodein.di.bindSingleton
import org.kodein.di.instance
import retrofit2.Retrofit
import seat.code.galnotec.api.customernotifications.CustomerNotificationsApi
import seat.code.galnotec.api.customernotifications.CustomerNotificationsRetrofitApi
import seat.code.galnotec.api.customernotifications.CustomerNotificationsRetrofitService

val customerNotificationsApiModule = DI.Module("customerNotificationsApiModule") {
    // One service proxy is created from the Retrofit instance the container provides, then reused.
    bindSingleton<CustomerNotificationsRetrofitService> { instance<Retrofit>().create(CustomerNotificationsRetrofitService::class.java) }
    // The provider builds a new wrapper on each request, and every wrapper shares the singleton
    // service.
    bindProvider<CustomerNotificationsApi> { CustomerNotificationsRetrofitApi(instance()) }
}

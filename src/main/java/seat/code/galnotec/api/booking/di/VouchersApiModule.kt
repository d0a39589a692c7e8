/*
 * Registers the booking API bindings for Kodein, building the Retrofit service once from the
 * injected Retrofit and handing out a new BookingRetrofitApi on each request.
 */
package seat.code.galnotec.api.booking.di

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import retrofit2.Retrofit
import seat.code.galnotec.api.booking.BookingApi
import seat.code.galnotec.api.booking.BookingRetrofitApi
import seat.code.galnotec.api.booking.BookingRetrofitService

internal val bookingApiModule: DI.Builder.() -> Unit = {
    bind<BookingRetrofitService>() with singleton {
        // This needs a Retrofit binding elsewhere in the graph, or resolution fails.
        instance<Retrofit>().create(BookingRetrofitService::class.java)
    }
    bind<BookingApi>() with provider { BookingRetrofitApi(instance()) }
}

/*
 * Registers the rating API in the Kodein container. It needs a Retrofit instance bound elsewhere.
 */
package seat.code.galnotec.api.bookingrating.di

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import retrofit2.Retrofit
import seat.code.galnotec.api.bookingrating.BookingRatingRetrofitApi
import seat.code.galnotec.api.bookingrating.BookingRatingRetrofitService

val bookingRatingApiModule = DI.Module("bookingRatingApiModule") {
    // Singleton, so the service proxy is created once.
    bind<BookingRatingRetrofitService>() with singleton { instance<Retrofit>().create(BookingRatingRetrofitService::class.java) }
    // Provider, so each lookup builds a new wrapper around the shared service.
    bind<BookingRatingRetrofitApi>() with provider { BookingRatingRetrofitApi(instance()) }
}

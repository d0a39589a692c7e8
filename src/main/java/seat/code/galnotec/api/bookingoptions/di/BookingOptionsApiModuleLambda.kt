/*
 * Provides a Kodein builder function that binds two API interfaces, each resolved per lookup to a
 * Retrofit-backed wrapper around a Retrofit service proxy that is built once and reused. Resolving
 * either API requires a Retrofit binding registered elsewhere in the same container.
 */
package seat.code.galnotec.api.bookingoptions.di

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import retrofit2.Retrofit
import seat.code.galnotec.api.bookingoptions.BookingOptionsApi
import seat.code.galnotec.api.bookingoptions.BookingOptionsNoCostApi
import seat.code.emobility.api.bookingoptions.BookingOptionsNoCostRetrofitApi
import seat.code.emobility.api.bookingoptions.BookingOptionsNoCostRetrofitService
import seat.code.emobility.api.bookingoptions.BookingOptionsRetrofitApi
import seat.code.emobility.api.bookingoptions.BookingOptionsRetrofitService

// Binds the booking options APIs to their Retrofit implementations and
// creates the Retrofit services once from the shared Retrofit instance.
internal class BookingOptionsApiModuleLambda : (DI.Builder) -> Unit {
    override fun invoke(builder: DI.Builder) {
        with(builder) {
            // A provider builds a new wrapper on every lookup, but each wrapper gets the shared
            // singleton service bound below. The instance call runs only at resolution time, so
            // declaring the service after this binding works.
            bind<BookingOptionsApi>() with provider {
                BookingOptionsRetrofitApi(instance<BookingOptionsRetrofitService>())
            }
            // The singleton lambda runs on the first resolution only, so Retrofit's create builds
            // this proxy once per container.
            bind<BookingOptionsRetrofitService>() with singleton {
                instance<Retrofit>().create(BookingOptionsRetrofitService::class.java)
            }
            // Follows the same provider-over-singleton pattern for the no-cost API.
            bind<BookingOptionsNoCostApi>() with provider {
                BookingOptionsNoCostRetrofitApi(instance<BookingOptionsNoCostRetrofitService>())
            }
            bind<BookingOptionsNoCostRetrofitService>() with singleton {
                instance<Retrofit>().create(BookingOptionsNoCostRetrofitService::class.java)
            }
        }
    }
}

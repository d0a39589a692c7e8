/*
 * Declares Kodein bindings that build the booking-estimates feature as a chain. BookingApi feeds
 * BookingEstimateSourceImpl, which joins IntendedUseStore in the repository. The repository feeds
 * GetBookingEstimatesUseCase, which joins the price formatter, the pricing check and
 * ObserveMainStateUseCase in BookingEstimatesViewModel. Every binding here is a provider, so each
 * retrieval of one of these types constructs a new object. Each instance<...>() lookup runs only
 * when its provider runs, so declaration order does not matter, but each type looked up must be
 * bound somewhere in the resolving container.
 */
package di7

import app.booking.estimate.BookingEstimateSource
import app.booking.estimate.BookingEstimateSourceImpl
import app.domain.usecase.GetPersonalDalraTecUseCase
import app.domain.usecase.ObserveMainStateUseCase
import app.domain.usecase.RepositoryValueUseCase
import app.format.CurrencyFormatter
import app.format.DateFormatter
import app.store.IntendedUseStore
import booking.estimates.BookingEstimatesRepository
import booking.estimates.BookingEstimatesRepositoryImpl
import booking.estimates.viewmodel.BookingEstimatesViewModel
import booking.pricing.BookingPriceFormatter
import booking.usecase2.GetBookingEstimatesUseCase
import booking.usecase2.HasToShowPricingUseCase
import android.content.Context
import org.kodein.di.DI
import org.kodein.di.bindProvider
import org.kodein.di.instance
import seat.code.galnotec.api.booking.BookingApi

val bookingEstimatesModule = DI.Module("bookingEstimatesModule") {
    // Binding against the interface lets the repository provider below receive this implementation
    // through instance<BookingEstimateSource>().
    bindProvider<BookingEstimateSource> {
        val bookingApi = instance<BookingApi>()
        BookingEstimateSourceImpl(bookingApi)
    }

    bindProvider<BookingEstimatesRepository> {
        val remoteSource = instance<BookingEstimateSource>()
        val intendedUseStore = instance<IntendedUseStore>()
        BookingEstimatesRepositoryImpl(
            bookingEstimatesRemoteDataSource = remoteSource,
            intendedUsePreferencesCacheDataSource = intendedUseStore
        )
    }

    // Only the Context's resources reach the formatter, so it uses the resources of whichever
    // Context the container binds.
    bindProvider<BookingPriceFormatter> {
        val dateFormatter = instance<DateFormatter>()
        val currencyFormatter = instance<CurrencyFormatter>()
        val context = instance<Context>()
        BookingPriceFormatter(
            dateFormatter = dateFormatter,
            currencyFormatter = currencyFormatter,
            resources = context.resources
        )
    }

    bindProvider<GetBookingEstimatesUseCase> {
        val repository = instance<BookingEstimatesRepository>()
        val repositoryValueUseCase = instance<RepositoryValueUseCase>()
        GetBookingEstimatesUseCase(
            bookingEstimatesRepository = repository,
            getBookingDatesUseCase = repositoryValueUseCase
        )
    }

    bindProvider<HasToShowPricingUseCase> {
        val getPreferencesUseCase = instance<GetPersonalDalraTecUseCase>()
        HasToShowPricingUseCase(
            getIsPersonalBookingUseCase = getPreferencesUseCase
        )
    }

    // Each retrieval of the view model also builds a new use case, repository, source, formatter
    // and pricing use case through the providers above.
    bindProvider<BookingEstimatesViewModel> {
        val getEstimatesUseCase = instance<GetBookingEstimatesUseCase>()
        val getMainStateUseCase = instance<ObserveMainStateUseCase>()
        val priceFormatter = instance<BookingPriceFormatter>()
        val hasToShowPricingUseCase = instance<HasToShowPricingUseCase>()

        BookingEstimatesViewModel(
            getBookingEstimatesUseCase = getEstimatesUseCase,
            getMainStateStreamUseCase = getMainStateUseCase,
            bookingEstimatesFormatter = priceFormatter,
            hasToShowPricingUseCase = hasToShowPricingUseCase
        )
    }
}

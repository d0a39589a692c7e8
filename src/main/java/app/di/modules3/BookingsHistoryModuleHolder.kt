/*
 * Registers the booking history chain, from the repository and sources up to the view models, as
 * provider bindings, so each retrieval builds a new object whose constructor arguments are
 * resolved from the container.
 */
package app.di.modules3

import app.booking.data3.BookingRepository
import app.booking.data3.BookingRepositoryImpl
import app.booking12.BookingsSource
import app.booking12.BookingsSourceImpl
import app.bookings.paging.BookingPagingSource
import app.bookings.paging.BookingsPager
import app.bookings.paging.BookingsPagerBase
import booking.ui.BookingHistoryViewModel
import booking.ui.BookingListViewModel
import booking.list.BookingsListUseCase
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.bindProvider
import org.kodein.di.instance
import org.kodein.di.provider

public object BookingsHistoryModuleHolder {
    public val bookingsHistoryModule: DI.Module = DI.Module(
        "bookingsHistoryModule",
        allowSilentOverride = false
    ) {
        bind<BookingRepository>() with provider { BookingRepositoryImpl(instance()) }
        bind<BookingsSource>() with provider { BookingsSourceImpl(instance()) }
        bind<BookingsListUseCase>() with provider { BookingsListUseCase(instance()) }
        bind<BookingPagingSource>() with provider { BookingPagingSource(instance()) }
        // BookingsPager gets a provider() factory instead of an instance, so each call it makes
        // through that factory resolves a new object of its constructor parameter's type.
        bind<BookingsPagerBase>() with provider { BookingsPager(provider()) }
        bindProvider { BookingListViewModel(instance()) }
        bindProvider { BookingHistoryViewModel(instance()) }
    }
}

/*
 * Registers booking detail dependencies in a Kodein module named "bookingDetailModule": booking4
 * repositories, a second booking repository built on them, six use cases, a presenter and two view
 * models. Each instance() call is resolved by the type its constructor parameter expects, when the
 * binding is retrieved, so binding order here does not matter. Provider bindings build a fresh
 * object per request, while singletons build one and reuse it.
 */
package app.bookingdetail

import bookingviewmodel.BookingBannerViewModel
import bookingviewmodel.BookingCostsViewModel
import app.usecase2.BookingDeleteUseCase
import app.usecase2.BookingDetailUseCase
import app.usecase2.BookingListUseCase
import app.usecase2.BookingStatusUseCase
import app.usecase2.CancelBookingUseCase
import app.usecase2.VehicleGroupBookingUseCase
import booking.repository.BookingRepository as BookingRepository2
import booking.repository.BookingRepositoryImpl as BookingRepositoryImpl2
import booking.detail.presentation.BookingDetailPresenter
import booking4.BookingRepository
import booking4.BookingRepositoryImpl
import booking4.OrderRepository
import booking4.OrderRepositoryImpl
import booking4.VehicleGroupRepository
import booking4.VehicleGroupRepositoryImpl
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.bindProvider
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton

val module = DI.Module(
    name = "bookingDetailModule"
) {
    bind<BookingRepository>() with provider { BookingRepositoryImpl(instance(), instance()) }
    bind<OrderRepository>() with provider { OrderRepositoryImpl(instance()) }
    bind<VehicleGroupRepository>() with singleton { VehicleGroupRepositoryImpl(instance()) }

    // As a singleton this is built once, so the provider-made BookingRepository and
    // OrderRepository it receives stay fixed for its whole lifetime.
    bind<BookingRepository2>() with singleton {
        BookingRepositoryImpl2(
            instance<BookingRepository>(),
            instance<OrderRepository>(),
            instance<VehicleGroupRepository>()
        )
    }

    // bindProvider infers the bound type from the lambda's return type, so each use case is bound
    // under its own class.
    bindProvider { BookingStatusUseCase(instance()) }
    bindProvider { BookingDetailUseCase(instance()) }
    bindProvider { CancelBookingUseCase(instance()) }
    bindProvider { BookingListUseCase(instance()) }
    bindProvider { BookingDeleteUseCase(instance()) }
    bindProvider { VehicleGroupBookingUseCase(instance()) }

    // The eight instance() arguments are matched by parameter type, and any type without a binding
    // fails only when the presenter is retrieved.
    bind<BookingDetailPresenter>() with provider {
        BookingDetailPresenter(
            instance(),
            instance(),
            instance(),
            instance(),
            instance(),
            instance(),
            instance(),
            instance()
        )
    }

    bind<BookingBannerViewModel>() with provider { BookingBannerViewModel(instance()) }
    bind<BookingCostsViewModel>() with provider {
        BookingCostsViewModel(instance(), instance(), instance())
    }
}

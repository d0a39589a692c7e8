/*
 * Declares the Kodein module that wires the booking, voucher, pass and session types to their
 * implementations, plus the location, trip-count, connectivity and presenter objects built from
 * them. Every binding is a provider, so each retrieval builds a new object, and constructor
 * arguments are resolved by type from whichever container imports this module. Several
 * dependencies, such as tracker and the main-state use cases, are not bound here and must come
 * from other modules in that container.
 */
package app.di37

import app.evvovex.CheckMandatoryLocationDelegate
import app.evvovex.EvvoVexUseCase
import org.kodein.di.DI
import app.di18.AppDiModule
import app.network.IsInternetConnectionAvailableUseCase
import app.trip.CountCompletedTripUseCase
import org.kodein.di.bind
import org.kodein.di.direct
import org.kodein.di.instance
import org.kodein.di.provider
import app.domain.pass.BookingVoucherRepository
import app.domain.pass.BookingVoucherRepositoryImpl
import app.domain.pass.PassPurchaseRepository
import app.domain.pass.PassPurchaseRepositoryImpl
import app.domain.pass.ServicePassRepository
import app.domain.pass.ServicePassRepositoryImpl
import evvovex.presentation.EvvoVexPresenter
import ticketing.BookingApiFinisher
import ticketing.BookingFinisher
import ticketing.PassPurchaseValidator
import ticketing.PassPurchaseValidatorImpl
import ticketing.ServiceSessionStore
import ticketing.ServiceSessionStoreImpl
import ticketing.ShoppingSessionStore
import ticketing.ShoppingSessionStoreImpl
import ticketing.VoucherValidator
import ticketing.VouchersApiValidator

val evvoVexModule = DI.Module("EvvoVexModule") {
    // The instance() call is resolved lazily at retrieval time, so binding order inside this
    // module does not matter.
    bind<BookingFinisher>() with provider {
        BookingApiFinisher(instance())
    }
    bind<VoucherValidator>() with provider {
        VouchersApiValidator(instance())
    }
    bind<PassPurchaseRepository>() with provider {
        PassPurchaseRepositoryImpl(instance())
    }
    bind<ShoppingSessionStore>() with provider {
        ShoppingSessionStoreImpl(instance())
    }
    bind<BookingVoucherRepository>() with provider {
        // Each instance() is matched to its constructor parameter's type, so both arguments
        // resolve independently.
        BookingVoucherRepositoryImpl(instance(), instance())
    }
    bind<ServicePassRepository>() with provider {
        ServicePassRepositoryImpl(instance(), instance(), instance())
    }
    bind<ServiceSessionStore>() with provider {
        ServiceSessionStoreImpl(instance())
    }
    bind<PassPurchaseValidator>() with provider {
        PassPurchaseValidatorImpl(instance())
    }

    // Named arguments keep the two same-looking instance() calls tied to the right parameters.
    bind<CheckMandatoryLocationDelegate>() with provider {
        CheckMandatoryLocationDelegate(
            permissionChecker = instance(),
            isLocationAvailableUseCase = instance(),
        )
    }

    // Because every dependency here is also provider-bound, each new use case gets its own
    // repositories and location delegate.
    bind<EvvoVexUseCase>() with provider {
        EvvoVexUseCase(
            bookingRepository = instance(),
            vouchersRepository = instance(),
            checkMandatoryLocationDelegate = instance(),
            getLastKnownLocationUseCase = instance(),
            passesRepository = instance(),
        )
    }

    bind<IsInternetConnectionAvailableUseCase>() with provider {
        // Its argument comes from the separate AppDiModule.appModule container, not from the
        // container importing this module.
        IsInternetConnectionAvailableUseCase(AppDiModule.appModule.direct.instance())
    }
    bind<CountCompletedTripUseCase>() with provider { CountCompletedTripUseCase(instance()) }

    // The presenter pulls a new EvvoVexUseCase through its provider binding each time it is
    // built.
    bind<EvvoVexPresenter>() with provider {
        // Each presenter also gets its own trip counter and connectivity check.
        EvvoVexPresenter(
            evvoVexUseCase = instance(),
            getMainStateStreamUseCase = instance(),
            getMainStateUseCase = instance(),
            setMainStateUseCase = instance(),
            countCompletedTripUseCase = instance(),
            isInternetConnectionAvailableUseCase = instance(),
            tracker = instance(),
        )
    }
}

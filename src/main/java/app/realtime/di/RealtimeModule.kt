/*
 * Declares Kodein bindings for the booking feature, chaining BookingDataSource into
 * BookingRepository and wiring BookingPollingController and MainStateHandler. Every binding is a
 * provider, so each lookup builds a new object, and each bare instance() argument resolves by its
 * parameter type from whichever container imports this module.
 */
package app.realtime.di

import seat.booking.data.BookingApiDataSource
import seat.booking.data.BookingDataSource
import app.mainstate.MainStateHandler
import app.booking.state.BookingEventMapper
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import app.booking.polling.BookingPollingController
import app.booking.polling.BookingPollingControllerImpl
import app.booking25.BookingRepository
import app.booking25.BookingRepositoryImpl
import app.booking.usecase2.CurrentBookingProvider
import app.booking.usecase2.StartBookingPollingUseCase
import app.booking.usecase2.StopBookingPollingUseCase

/**
 * The module name must stay unique among modules imported into one container, because Kodein
 * refuses to import the same name twice.
 */
val realtimeModule = DI.Module("realtimeFeatureModule") {
    bind<BookingDataSource>() with provider {
        BookingApiDataSource(instance())
    }

    bind<BookingRepository>() with provider {
        BookingRepositoryImpl(instance())
    }

    bind<CurrentBookingProvider>() with provider {
        CurrentBookingProvider(instance())
    }

    bind<StartBookingPollingUseCase>() with provider {
        StartBookingPollingUseCase(instance())
    }

    bind<StopBookingPollingUseCase>() with provider {
        StopBookingPollingUseCase(instance())
    }

    bind<BookingEventMapper>() with provider {
        BookingEventMapper()
    }

    bind<MainStateHandler>() with provider {
        MainStateHandler(
            setMainStateUseCase = instance(),
            resetMainStateUseCase = instance(),
            calculateMainStateCommand = instance()
        )
    }

    // backgroundScope is looked up by the tag coroutine_scope:bg, so only a binding under that
    // exact tag satisfies it, and retrieval fails otherwise.
    bind<BookingPollingController>() with provider {
        BookingPollingControllerImpl(
            backgroundScope = instance("coroutine_scope:bg"),
            imLoggedInUseCase = instance(),
            getCurrentBookingUseCase = instance(),
            mainStateDelegate = instance()
        )
    }
}

/*
 * Builds the DI container for the booking toolbar: the app container extended, the core module
 * imported once, and this module's bindings on top. Every binding here is a provider, so each
 * lookup builds a new instance.
 */
package velsabex.di

import app.booking16.BookingRepository
import app.booking16.BookingRepositoryImpl
import app.booking20.BookingLoader
import app.booking.usecase2.StopBookingPollingUseCase
import app.core.di.coreModule
import app.di8.appDi
import app.domain.usecase.GetMainStateUseCase
import device.DateTimeProvider
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import velsabex.presentation.VelsaBexPresenter

/**
 * The booking toolbar's bindings: its presenter and the booking lookup it reads.
 */
private val velsaBexModule = DI.Module("velsaBexModule") {
    bind<BookingRepository>() with provider { BookingRepositoryImpl(instance()) }
    bind<BookingLoader>() with provider { BookingLoader(instance()) }
    // overrides = true declares that this binding, and the DateTimeProvider one below, replace a
    // binding of the same type from the containers combined with this module. Both the module
    // import and the container permit that.
    bind<GetMainStateUseCase>(overrides = true) with provider { GetMainStateUseCase(instance()) }
    bind<DateTimeProvider>(overrides = true) with provider { DateTimeProvider() }
    bind<StopBookingPollingUseCase>() with provider { StopBookingPollingUseCase(instance()) }
    bind<VelsaBexPresenter>() with provider {
        VelsaBexPresenter(
            backgroundScope = instance(),
            getMainStateStreamUseCase = instance(),
            getMainStateUseCase = instance(),
            getBookingUseCase = instance(),
            resetMainStateUseCase = instance(),
            stopBookingPollingUseCase = instance(),
            setVisibleBookingDismissedAlertUseCase = instance(),
            timeFormatter = instance(),
            dateFormatter = instance(),
            dateTimeProvider = instance(),
        )
    }
}

/**
 * by lazy builds the container on the first velsaBexDi() call and returns the same one afterwards.
 * allowSilentOverride lets later bindings replace earlier ones without being marked.
 */
private val di: DI by lazy {
    DI(allowSilentOverride = true) {
        extend(appDi)
        importOnce(coreModule)
        import(velsaBexModule, allowOverride = true)
    }
}

/** The container the booking toolbar resolves its presenter from. */
fun velsaBexDi(): DI = di

/*
 * Declares the trip sheets' bindings and the container that serves them. The module binds a
 * navigator function, several booking and storage repositories from different packages, the use
 * cases built on them, and three presenters. The container extends appDi, adds coreModule once,
 * and then this module. Every binding is a provider, so each request builds a new object graph.
 */
package sysara.di

import android.content.Context
import app.core.di.coreModule
import app.di8.appDi
import app.storage.GetStateUseCase
import app.storage.OpenStorageUseCase
import app.storage.PauseUseCase
import app.storage.ResumeUseCase
import booking.usecase.BookingFetcher
import booking.usecase.BookingPauser
import booking.usecase.BookingResumer
import deeplink.DeepLinkRequest
import navigation.navigator
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import sysara.MotorcycleSysaRaPresenter
import sysara.presentation.BicycleSysaRaPresenter
import app.config.requireFeatures
import talnotor.sysara.presentation.TalnoTorSysaRaPresenter

/** The motorcycle, kick-scooter and bicycle trip sheets' bindings: their presenters and the booking and storage chains they call. */
val tripSheetModule = DI.Module("tripSheetModule") {
    // The navigator is bound under its function type, so presenters receive it as an instance() of
    // (Context?, (String) -> DeepLinkRequest) -> Unit.
    bind<(Context?, (String) -> DeepLinkRequest) -> Unit>() with provider { navigator }
    // The booking5 and booking7 repositories have the same simple names but are different types,
    // so their bindings do not clash. Each implementation takes a single dependency from the
    // container.
    bind<app.booking5.BookingRepository>() with provider { app.booking5.BookingRepositoryImpl(instance()) }
    bind<app.booking5.MotorcycleStorageRepository>() with provider { app.booking5.MotorcycleStorageRepositoryImpl(instance()) }
    bind<app.booking7.BookingRepository>() with provider { app.booking7.BookingRepositoryImpl(instance()) }
    bind<app.booking7.StorageRepository>() with provider { app.booking7.StorageRepositoryImpl(instance()) }
    // These storage use cases each wrap one dependency resolved by type from the repositories
    // bound above or from appDi.
    bind<GetStateUseCase>() with provider { GetStateUseCase(instance()) }
    bind<OpenStorageUseCase>() with provider { OpenStorageUseCase(instance()) }
    bind<PauseUseCase>() with provider { PauseUseCase(instance()) }
    bind<ResumeUseCase>() with provider { ResumeUseCase(instance()) }
    // Eight constructor arguments, each resolved by its parameter type. Changing a parameter's
    // type requires a matching binding here or in appDi.
    bind<MotorcycleSysaRaPresenter>() with provider {
        MotorcycleSysaRaPresenter(instance(), instance(), instance(), instance(), instance(), instance(), instance(), instance())
    }
    // A second chain for the next presenter: repository, service, then the fetch, pause and resume
    // use cases.
    bind<booking6.BookingRepository>() with provider { booking6.BookingRepositoryImpl(instance()) }
    bind<app.booking9.BookingService>() with provider { app.booking9.BookingServiceImpl(instance()) }
    bind<BookingFetcher>() with provider { BookingFetcher(instance()) }
    bind<BookingPauser>() with provider { BookingPauser(instance()) }
    bind<BookingResumer>() with provider { BookingResumer(instance()) }
    bind<app.booking.data5.BookingRepository>() with provider { app.booking.data5.BookingRepositoryImpl(instance()) }
    bind<booking.actions.BookingActions>() with provider { booking.actions.BookingActionsImpl(instance()) }
    // The session use cases each take one dependency resolved from this container.
    bind<session.usecase.GetSession>() with provider { session.usecase.GetSession(instance()) }
    bind<session.usecase.PauseSession>() with provider { session.usecase.PauseSession(instance()) }
    bind<session.usecase.ResumeSession>() with provider { session.usecase.ResumeSession(instance()) }
    bind<BicycleSysaRaPresenter>() with provider {
        // The first argument comes from requireFeatures() and not from the container. The other
        // seven are resolved by type.
        BicycleSysaRaPresenter(requireFeatures(), instance(), instance(), instance(), instance(), instance(), instance(), instance())
    }
    bind<TalnoTorSysaRaPresenter>() with provider {
        // Seven arguments, resolved by type like the others.
        TalnoTorSysaRaPresenter(instance(), instance(), instance(), instance(), instance(), instance(), instance())
    }
}

/** The DI container of the motorcycle, kick-scooter and bicycle trip sheets: the app's bindings, the view helpers and the sheets' own. */
object TripSheetDi {
    /**
     * The container is built on first access and then reused for the life of the process.
     */
    val di: DI by lazy {
        DI {
            // The appDi bindings become visible to this container's lookups.
            extend(appDi)
            // importOnce adds coreModule only if it has not already been imported, whereas a
            // second plain import of the same module is rejected.
            importOnce(coreModule)
            import(tripSheetModule)
        }
    }
}

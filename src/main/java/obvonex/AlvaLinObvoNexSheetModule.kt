/*
 * Registers Kodein bindings for the sheet presenter and the repositories and use cases it depends
 * on. Each binding is a provider, so every retrieval builds a fresh object along with its
 * dependency chain.
 */
package obvonex

import booking.GetBookingUseCase
import bookingusecase.CancelBookingUseCase
import app.domain.usecase.GetMainStateUseCase
import app.domain.usecase.ObserveMainStateUseCase
import app.domain.usecase.UpdateBookingStateUseCase
import app.format.DateFormatter
import booking14.BookingRepository
import booking14.BookingRepositoryImpl
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import alvalin.obvonex.presentation.AlvaLinObvoNexSheetPresenter

val module = DI.Module("alvaLinObvoNexSheetModule") {
    bind<BookingRepository>() with provider { BookingRepositoryImpl(instance()) }

    // A second repository type from another package; it can sit beside the first because bindings
    // are keyed by type.
    bind<booking15.BookingRepository>() with provider { booking15.BookingRepositoryImpl(instance()) }
    bind<CancelBookingUseCase>() with provider { CancelBookingUseCase(instance()) }
    bind<GetBookingUseCase>() with provider { GetBookingUseCase(instance()) }
    // The three main-state use cases and DateFormatter are not bound here, so the importing
    // container must supply them or retrieval fails.
    bind<AlvaLinObvoNexSheetPresenter>() with provider {
        AlvaLinObvoNexSheetPresenter(
            getMainStateUseCase = instance<GetMainStateUseCase>(),
            getMainStateStreamUseCase = instance<ObserveMainStateUseCase>(),
            setMainStateUseCase = instance<UpdateBookingStateUseCase>(),
            getBookingUseCase = instance<GetBookingUseCase>(),
            cancelBookingUseCase = instance<CancelBookingUseCase>(),
            dateFormatter = instance<DateFormatter>(),
        )
    }
}

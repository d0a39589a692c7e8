/*
 * Registers the reservation countdown's dependencies in a named Kodein module: a formatter built
 * from Android resources, a polling-stop use case, and a presenter that receives seven injected
 * collaborators. Every binding is a provider, so each lookup builds a fresh instance instead of
 * sharing one. Context, the main-state, reset and visibility use cases and CountDownController are
 * not bound here and must come from the container that imports this module.
 */
package app.booking.reservation

import android.content.Context
import app.booking.usecase2.StopBookingPollingUseCase
import app.countdown.CountDownController
import app.domain.usecase.GetMainStateUseCase
import app.domain.usecase.ObserveMainStateUseCase
import app.domain.usecase.ResetUseCase
import app.domain.usecase.SetVisibilityUseCase
import booking.reservationcountdown.presentation.BookingReservationCountDownPresenter
import booking.reservationcountdown.presentation.VehicleTextFormatter
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider

/**
 * DI module for booking reservation countdown feature.
 */
object ReservationCountdownModule {
    private val module = DI.Module(
        name = "bookingReservationCountdownModule",
    ) {
        bind<VehicleTextFormatter>() with provider {
            VehicleTextFormatter(instance<Context>().resources)
        }

        // The constructor argument is resolved by its inferred parameter type, so the importing
        // container must have a binding for that type.
        bind<StopBookingPollingUseCase>() with provider { StopBookingPollingUseCase(instance()) }

        bind<BookingReservationCountDownPresenter>() with provider {
            BookingReservationCountDownPresenter(
                instance<ObserveMainStateUseCase>(),
                instance<GetMainStateUseCase>(),
                instance<ResetUseCase>(),
                instance<StopBookingPollingUseCase>(),
                instance<SetVisibilityUseCase>(),
                instance<CountDownController>(),
                instance<VehicleTextFormatter>()
            )
        }
    }

    fun getModule(): DI.Module = module
}

/*
 * Builds the start-booking container on top of appDi. It adds a BookingActivator backed by the
 * API, the activation use case that takes it, and the presenter that receives four dependencies
 * resolved by type.
 */
package startbookingdi

import activation.ActivateBookingUseCase
import app.di8.appDi
import booking.activation.ApiBookingActivator
import booking.activation.BookingActivator
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import startbooking.StartBookingPresenter

/**
 * The start-booking screen's container: appDi's bindings plus the activation chain and the
 * presenter.
 */
val startBookingDI = DI {
    // Inherits every appDi binding, so the instance() calls below can resolve dependencies
    // declared there.
    extend(appDi)
    // provider creates a new object on every request, so nothing here is shared between
    // presenters.
    bind<BookingActivator>() with provider { ApiBookingActivator(instance()) }
    bind<ActivateBookingUseCase>() with provider { ActivateBookingUseCase(instance()) }
    bind<StartBookingPresenter>() with provider {
        // Each argument is resolved by its parameter type, from this container or from appDi.
        StartBookingPresenter(instance(), instance(), instance(), instance())
    }
}

package app.booking.di

import app.booking13.BookingCreator
import app.booking13.BookingService
import app.booking14.BookingAuthorizer
import app.booking14.DefaultBookingAuthorizer
import app.dialog2.CreateBookingPresenter
import app.dialog2.ErrorDialogFactory
import booking11.BookingGateway
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider

/**
 * The create-booking screen's chain: the presenter, the gateway, the authorizer that adds the
 * intended use, and the service that posts the booking.
 */
val createBookingModule = DI.Module("createBookingModule") {
    bind<BookingCreator>() with provider { BookingService(instance()) }
    bind<BookingAuthorizer>() with provider { DefaultBookingAuthorizer(instance(), instance()) }
    bind<BookingGateway>() with provider { BookingGateway(instance()) }
    bind<ErrorDialogFactory>() with provider { ErrorDialogFactory(instance()) }
    bind<CreateBookingPresenter>() with provider {
        CreateBookingPresenter(instance(), instance(), instance(), instance(), instance(), instance())
    }
}

/*
 * Registers BookingDatesWidgetPresenter as a provider binding. Each request builds a new
 * presenter, with its four constructor arguments resolved by type from the container.
 */
package app.di.booking

import Mj.BookingDatesWidgetPresenter
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider

val bookingDatesWidgetModule = DI.Module("bookingDatesWidgetModule") {
    bind<BookingDatesWidgetPresenter>() with provider {
        BookingDatesWidgetPresenter(
            instance(),
            instance(),
            instance(),
            instance(),
        )
    }
}

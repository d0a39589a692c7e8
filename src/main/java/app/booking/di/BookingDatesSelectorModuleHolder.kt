/*
 * Registers, in a named Kodein module, how to build the booking dates selector presenter from six
 * dependencies resolved by whichever container imports the module.
 */
package app.booking.di

import app.booking.dates.BookingDatesSelectorPresenter
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider

object BookingDatesSelectorModuleHolder {

    private val module = DI.Module("bookingDatesSelectorModule") {
        // A provider binding builds a new presenter on every request instead of sharing one
        // instance.
        bind<BookingDatesSelectorPresenter>() with provider {
            BookingDatesSelectorPresenter(
                getBookingDatesUseCase = instance(),
                setBookingDatesUseCase = instance(),
                selectedUserServiceStreamUseCase = instance(),
                dateFormatter = instance(),
                dateTimeProvider = instance(),
                tracker = instance(),
            )
        }
    }

    /**
     * Hands out the same module object on every call.
     */
    fun getModule() = module
}

/*
 * Builds a new BookingDates(0L, 0L) whenever this lambda runs, without reading the container.
 */
package di

import org.kodein.di.bindings.NoArgBindingDI
import app.mobility.BookingDates

internal fun BookingDatesBinding(): (NoArgBindingDI<Any>) -> BookingDates = { it: NoArgBindingDI<Any> ->
    BookingDates(0L, 0L)
}

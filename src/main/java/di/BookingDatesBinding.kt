package di

import org.kodein.di.bindings.NoArgBindingDI as d_2
import app.mobility.BookingDates

/**
 * The container is ignored, and each call builds new BookingDates with both values zero.
 */
internal fun BookingDatesBinding(): (d_2<Any>) -> BookingDates = { it: d_2<Any> ->
    BookingDates(0L, 0L)
}

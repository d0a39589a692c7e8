/*
 * Base for booking pagers: it holds the mutable sort and status that subclasses may override, and
 * createPager turns them into a Pager.
 */
package app.bookings.paging

import androidx.paging.Pager
import booking.model.Booking
import seat.code.galnotec.api.booking.model.BookingStatus
import seat.code.emobility.api.booking.model.BookingsSortType

abstract class BookingsPagerBase(
    open var sort: BookingsSortType,
    open var status: BookingStatus
) {
    abstract fun createPager(): Pager<Int, Booking>
}

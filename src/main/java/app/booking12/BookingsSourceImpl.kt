package app.booking12

import androidx.paging.PagingData as A_2
import app.bookings.paging.BookingsPagerBase
import kotlinx.coroutines.flow.Flow as e_2
import booking.model.Booking
import seat.code.galnotec.api.booking.model.BookingStatus
import seat.code.emobility.api.booking.model.BookingsSortType

/**
 * Default implementation of [BookingsSource] delegating to [BookingsPagerBase].
 */

class BookingsSourceImpl(private val bookingProvider: BookingsPagerBase) : BookingsSource {

    override fun fetchBookings(
        status: BookingStatus,
        sort: BookingsSortType
    ): e_2<A_2<Booking>> {
        // Status and sort must be set on the provider before createPager(), since the pager is
        // built from the provider's current settings.
        bookingProvider.status = status
        bookingProvider.sort = sort
        return bookingProvider.createPager().flow
    }
}

/*
 * Adapts a shared BookingsPagerBase to the BookingsSource contract: each fetch stores the filter
 * and sort on the provider, then builds a new pager and returns its flow.
 */
package app.booking12

import androidx.paging.PagingData
import app.bookings.paging.BookingsPagerBase
import kotlinx.coroutines.flow.Flow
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
    ): Flow<PagingData<Booking>> {
        // Both values must be assigned before createPager(), because the provider holds them as
        // properties rather than taking them as arguments.
        bookingProvider.status = status
        bookingProvider.sort = sort
        return bookingProvider.createPager().flow
    }
}

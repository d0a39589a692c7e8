package app.booking12

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import booking.model.Booking
import seat.code.galnotec.api.booking.model.BookingStatus
import seat.code.emobility.api.booking.model.BookingsSortType

/**
 * Contract for fetching bookings.
 */

interface BookingsSource {
    /**
     * Fetches a paged list of bookings filtered by [status], sorted using [sort].
     * @param status Current booking status to filter by
     * @param sort Sort order for the returned bookings
     * @return the paginated booking results
     */
    fun fetchBookings(
        status: BookingStatus,
        sort: BookingsSortType
    ): Flow<PagingData<Booking>>
}

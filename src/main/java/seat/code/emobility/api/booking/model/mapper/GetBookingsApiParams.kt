/*
 * Holds the sort order, page number, page size and booking status that together describe one query
 * for a page of bookings.
 */
package seat.code.emobility.api.booking.model.mapper

import seat.code.galnotec.api.booking.model.BookingStatus
import seat.code.emobility.api.booking.model.BookingsSortType

data class GetBookingsApiParams(
    val sort: BookingsSortType,
    val pageNumber: Int,
    val pageSize: Int,
    val status: BookingStatus,
)

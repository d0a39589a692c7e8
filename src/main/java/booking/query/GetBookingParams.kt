/*
 * Holds the sort order, page number, page size and status filter for a bookings query.
 */
package booking.query

import seat.code.galnotec.api.booking.model.BookingStatus
import seat.code.emobility.api.booking.model.BookingsSortType

internal data class GetBookingParams(
   val sort: BookingsSortType,
   val pageNumber: Int,
   val pageSize: Int,
   val status: BookingStatus
)

package booking.query

import seat.code.emobility.api.booking.model.BookingsSortType
import seat.code.galnotec.api.booking.model.BookingStatus

/** One page of the user's bookings, as the history asks for it. */
data class BookingParams(
    val sort: BookingsSortType,
    val page: Int,
    val pageSize: Int,
    val status: BookingStatus,
)

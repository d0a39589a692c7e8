/*
 * Closed set of booking intents, two carrying data (a booking id or a status) and two plain
 * singletons.
 */
package booking9

import seat.code.galnotec.api.booking.model.BookingStatus

sealed class BookingAction {
    data class NavigateToBookingDetailRequested(val bookingId: String) : BookingAction()
    object Refresh : BookingAction()
    data class OnBookingsRequested(val bookingStatus: BookingStatus) : BookingAction()
    object Retry : BookingAction()
}

/*
 * Booking navigation targets typed as MVI actions; only the detail target carries an id.
 */
package booking9

import app.state.MviAction

sealed class BookingNavigation : MviAction {
    object Back2 : BookingNavigation()
    data class NavigateToBookingDetail(val bookingId: String) : BookingNavigation()
    object Close : BookingNavigation()
}

/*
 * UI state carrying bookings as a flow of Async values; DEFAULT's empty flow emits nothing.
 */
package booking9

import app.state.UiState
import app.util.Async
import booking.model.Booking

data class BookingListUiState(
    val bookings: kotlinx.coroutines.flow.Flow<Async<Booking>>,
) : UiState {
    companion object {
        val DEFAULT = BookingListUiState(kotlinx.coroutines.flow.emptyFlow())
    }
}

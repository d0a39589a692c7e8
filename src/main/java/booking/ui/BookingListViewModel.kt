/*
 * Loads bookings for a requested status and turns user actions into single navigation events,
 * launching every handler in viewModelScope so the suspend load can run there.
 */
package booking.ui

import androidx.lifecycle.viewModelScope
import app.result.toUiResult
import app.state.BaseViewModel2
import booking.list.BookingsListUseCase
import booking9.BookingAction
import booking9.BookingListUiState
import booking9.BookingNavigation
import kotlinx.coroutines.launch
import seat.code.galnotec.api.booking.model.BookingStatus
import seat.code.emobility.api.booking.model.BookingsSortType

internal class BookingListViewModel(
    private val getBookingListUseCase: BookingsListUseCase,
    initialState: BookingListUiState = BookingListUiState.DEFAULT,
) : BaseViewModel2<BookingAction, BookingListUiState, BookingNavigation>(initialState) {

    override fun handleEvent(event: BookingAction) {
        viewModelScope.launch {
            // Refresh is routed to onRetry, which sends Close, and Retry is routed to onDismiss,
            // which sends Back2.
            when (event) {
                is BookingAction.OnBookingsRequested -> loadBookingList(event.bookingStatus)
                is BookingAction.NavigateToBookingDetailRequested -> openBookingDetail(event.bookingId)
                is BookingAction.Refresh -> onRetry()
                BookingAction.Retry -> onDismiss()
            }
        }
    }

    private suspend fun loadBookingList(bookingStatus: BookingStatus) {
        // The sort is fixed to DESCENDANT; only the status comes from the caller.
        val params = BookingsListUseCase.Params(
            sort = BookingsSortType.DESCENDANT,
            status = bookingStatus,
        )

        // The use case result is converted with toUiResult and replaces the bookings field, so a
        // later load overwrites an earlier one.
        val bookingList = getBookingListUseCase(params).toUiResult()
        updateState { copy(bookings = bookingList) }
    }

    private fun openBookingDetail(bookingId: String) {
        sendSingleEvent(BookingNavigation.NavigateToBookingDetail(bookingId))
    }

    private fun onRetry() {
        sendSingleEvent(BookingNavigation.Close)
    }

    private fun onDismiss() {
        sendSingleEvent(BookingNavigation.Back2)
    }
}

/*
 * Reacts to history navigation events either by requesting a list reload or by refreshing whether
 * the current session is scheduled, running each handler in viewModelScope.
 */
package booking.ui

import androidx.lifecycle.viewModelScope
import app.state.BaseViewModel2
import auth.usecase.ObserveSessionUseCase
import booking9.BookingHistoryUiState
import booking9.BookingListAction
import booking9.HistoryNavigation
import kotlinx.coroutines.launch

class BookingHistoryViewModel(
    private val selectedUserServiceStreamUseCase: ObserveSessionUseCase,
    initialState: BookingHistoryUiState = BookingHistoryUiState.DEFAULT
  ) : BaseViewModel2<HistoryNavigation, BookingHistoryUiState, BookingListAction>(initialState) {


  private fun updateSelectedUser() {
    // Reads only the session's current value instead of collecting it, so isScheduledTiming
    // becomes null when no session is present.
    val currentUserService = selectedUserServiceStreamUseCase.observeSession().value
    updateState {
      copy(isScheduledTiming = currentUserService?.isScheduled())
    }
  }

  private fun clearSelection() {
    sendSingleEvent(BookingListAction.Load)
  }

  override fun handleEvent(event: HistoryNavigation) {
    viewModelScope.launch {
      when (event) {
        is HistoryNavigation.Up -> clearSelection()
        is HistoryNavigation.Back2 -> updateSelectedUser()
      }
    }
  }
}

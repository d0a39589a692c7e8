/*
 * UI state with an optional scheduled-timing flag; unset, as in DEFAULT, reads as false.
 */
package booking9

import app.state.UiState

data class BookingHistoryUiState(
    private val isScheduledTiming: Boolean?,
) : UiState {

    val scheduledTiming: Boolean
        get() = isScheduledTiming ?: false

    companion object {
        val DEFAULT = BookingHistoryUiState(null)
    }
}

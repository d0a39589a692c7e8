/*
 * Immutable screen state implementing UiState, where error is a ScanQrEvent or null. The default
 * starts not loading, disabled, hidden and with no error.
 */
package app.scanqr

import app.state.UiState

data class ScanQrUiState(
    val isLoading: Boolean,
    val isEnabled: Boolean,
    val isVisible: Boolean,
    val error: ScanQrEvent?,
) : UiState {
    companion object {
        val default =
            ScanQrUiState(
                isLoading = false,
                isEnabled = false,
                isVisible = false,
                error = null,
            )
    }
}

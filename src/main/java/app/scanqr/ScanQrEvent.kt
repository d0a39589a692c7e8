/*
 * Closed set of dismiss, retry and cancel singletons; ScanQrUiState.error holds one of them or
 * null.
 */
package app.scanqr

sealed interface ScanQrEvent {
    object DismissEvent : ScanQrEvent

    object RetryEvent : ScanQrEvent

    object CancelEvent : ScanQrEvent
}

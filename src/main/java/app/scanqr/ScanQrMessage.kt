/*
 * Closed set of info and warning singletons, each usable as an MviAction.
 */
package app.scanqr

import app.state.MviAction

sealed interface ScanQrMessage : MviAction {
    object InfoMessage : ScanQrMessage

    object WarningMessage : ScanQrMessage
}

/*
 * Closed set of four singleton navigation targets: back, close, app settings and camera.
 */
package app.scanqr

sealed interface ScanQrNavigation {
    object BackNavigation : ScanQrNavigation

    object CloseNavigation : ScanQrNavigation

    object OpenSettingsNavigation : ScanQrNavigation

    object OpenCameraNavigation : ScanQrNavigation
}

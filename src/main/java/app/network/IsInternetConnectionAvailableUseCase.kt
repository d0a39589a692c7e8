package app.network

import app.networkmonitor.NetworkMonitor
import result.Result2

/**
 * Whether the device has a network now: a success when the monitor sees one, else a failure.
 */
class IsInternetConnectionAvailableUseCase(private val networkMonitor: NetworkMonitor) {

    fun getStateFlow(): Result2<Unit, Unit> = networkMonitor.observeStatus()
}

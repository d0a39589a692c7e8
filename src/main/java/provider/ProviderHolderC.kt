/*
 * Exposes the NetworkMonitor's observeStatus result directly as a Result2 of Unit and Unit.
 */
package provider

import app.networkmonitor.NetworkMonitor
import result.Result2

class ProviderHolderC(private val provider: NetworkMonitor) {
    fun stateFlow(): Result2<Unit, Unit> = provider.observeStatus()
}

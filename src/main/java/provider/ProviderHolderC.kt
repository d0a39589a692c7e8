package provider

import app.networkmonitor.NetworkMonitor
import arrow.core.Either

class ProviderHolderC(private val provider: NetworkMonitor) {
    /**
     * Returns the monitor's observeStatus result unchanged, without mapping either side.
     */
    fun stateFlow(): Either<Unit, Unit> = provider.observeStatus()
}

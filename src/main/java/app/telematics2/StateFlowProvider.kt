/*
 * Exposes the StateRepository's ClientMode StateFlow, so callers can observe the current mode and
 * its changes.
 */
package app.telematics2

import kotlinx.coroutines.flow.StateFlow
import telematics.repository.StateRepository
import telematics.client.ClientMode

class StateFlowProvider(private val repository: StateRepository) {
    fun observeState(): StateFlow<ClientMode> = repository.stateFlow
}

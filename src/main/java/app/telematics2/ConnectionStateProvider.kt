/*
 * Exposes the client's connection state stream as a StateFlow, so an observer gets the current
 * state at once and then each change.
 */
package app.telematics2

import kotlinx.coroutines.flow.StateFlow
import seat.code.android.core.telematics.continental.ContinentalClient
import seat.code.android.core.telematics.continental.domain.model.ContinentalClientConnectionState

class ConnectionStateProvider(private val client: ContinentalClient) {
    fun observeConnectionState(): StateFlow<ContinentalClientConnectionState> =
        client.connectionStateStream
}

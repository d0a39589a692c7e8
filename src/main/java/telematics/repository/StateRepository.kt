/*
 * Exposes the current ClientMode as a StateFlow and lets callers replace it through setState.
 */
package telematics.repository

import result.Result2
import kotlinx.coroutines.flow.StateFlow
import telematics.client.ClientMode

interface StateRepository {

    val stateFlow: StateFlow<ClientMode>

    fun setState(newState: ClientMode): Result2<Nothing, ClientMode>
}

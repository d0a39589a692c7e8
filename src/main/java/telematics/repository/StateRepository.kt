package telematics.repository

import result.Result2
import kotlinx.coroutines.flow.StateFlow as J_2
import telematics.client.ClientMode

interface StateRepository {

    val stateFlow: J_2<ClientMode>

    /**
     * Nothing as the error type means this call cannot fail.
     */
    fun setState(newState: ClientMode): Result2<Nothing, ClientMode>
}

package telematics.repository

import app.common.Result2
import bg.J_2
import telematics.client.ClientMode

internal interface StateRepository {

    val stateFlow: J_2<ClientMode>

    /**
     * Nothing as the error type means this call cannot fail.
     */
    fun setState(newState: ClientMode): Result2<Nothing, ClientMode>
}

/*
 * Keeps the ClientMode in an injected MutableStateFlow, exposed read-only as stateFlow and changed
 * only through setState.
 */
package telematics.repository

import result.Result2
import result.success
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import telematics.client.ClientMode

internal class StateRepositoryImpl(
    private val currentStateFlow: MutableStateFlow<ClientMode>
) : StateRepository {

    private fun ClientMode.updateIfChanged(
        block: (ClientMode) -> Unit
    ) {
        // Writes only when the new mode differs from the current value; an equal mode leaves the
        // flow untouched.
        if (this != currentStateFlow.value) {
            block(this)
        }
    }

    private val currentState: ClientMode get() = currentStateFlow.value

    override val stateFlow: StateFlow<ClientMode> get() = currentStateFlow

    override fun setState(newState: ClientMode): Result2<Nothing, ClientMode> {
        newState.updateIfChanged { update -> currentStateFlow.value = update }
        // Always succeeds and returns the value read back from the flow after the write.
        return success(currentState)
    }
}

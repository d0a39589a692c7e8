/*
 * Writes the activation state into an injected MutableStateFlow and exposes that flow; the initial
 * value, possibly null, comes from whoever injected it.
 */
package app.repository

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import app.mobility.ActivationState

class StatusRepositoryImpl(
    private val currentStateFlow: MutableStateFlow<ActivationState?>
) : StatusRepository {

    /**
     * The update lambda ignores the previous value, so the call acts as a plain assignment.
     */
    override fun setStatus(status: ActivationState) = currentStateFlow.update {
        status
    }

    override val stateFlow: StateFlow<ActivationState?>
        get() = currentStateFlow
}

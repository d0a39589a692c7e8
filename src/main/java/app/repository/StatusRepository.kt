/*
 * Declares an activation state setter and a StateFlow for observing it, which may be null.
 */
package app.repository

import kotlinx.coroutines.flow.StateFlow
import app.mobility.ActivationState

interface StatusRepository {
    fun setStatus (status : ActivationState)

    val stateFlow: StateFlow<ActivationState?>
}

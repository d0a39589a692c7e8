/*
 * Backs the connection state with a MutableStateFlow passed in from outside, so whoever holds that
 * flow shares its state with this repository. get reads the flow's value, set writes it, and
 * stateFlow exposes the same flow as read-only.
 */
package seat.code.android.core.telematics.continental.data.repository

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import result.Result2 as BaseResult
import result.success

import seat.code.android.core.telematics.continental.domain.model.ContinentalClientConnectionState

internal class ContinentalClientConnectionStateRepositoryImpl(
    private val currentStateFlow: MutableStateFlow<ContinentalClientConnectionState>
) : ContinentalClientConnectionStateRepository {

    private val currentState: ContinentalClientConnectionState
        get() = currentStateFlow.value

    override val stateFlow: StateFlow<ContinentalClientConnectionState>
        get() = currentStateFlow

    override fun get(): BaseResult<Nothing, ContinentalClientConnectionState> = success(currentState)

    override fun set(newState: ContinentalClientConnectionState): BaseResult<Nothing, ContinentalClientConnectionState> {
        // StateFlow conflates equal values, so setting a state equal to the current one emits
        // nothing to collectors.
        currentStateFlow.value = newState
        // Reads the value back from the flow, which can differ from newState if another thread
        // wrote in between.
        return success(currentState)
    }
}

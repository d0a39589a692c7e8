/*
 * Holds the Continental client's connection state. It can be read once through get or observed
 * through stateFlow, and set replaces it. Nothing as the error type means neither call can fail.
 */
package seat.code.android.core.telematics.continental.data.repository

import kotlinx.coroutines.flow.StateFlow

import result.Result2 as BaseResult

import seat.code.android.core.telematics.continental.domain.model.ContinentalClientConnectionState

interface ContinentalClientConnectionStateRepository {
    val stateFlow: StateFlow<ContinentalClientConnectionState>

    fun get(): BaseResult<Nothing, ContinentalClientConnectionState>
    /**
     * Returns the state held after the write.
     */
    fun set(newState: ContinentalClientConnectionState): BaseResult<Nothing, ContinentalClientConnectionState>
}

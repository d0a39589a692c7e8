/*
 * Stores the given ClientMode in the StateRepository and returns the repository's result with both
 * type arguments star-projected.
 */
package app.telematics2

import result.Result2
import telematics.repository.StateRepository
import telematics.client.ClientMode

class StateMapper(private val repository: StateRepository) {
    fun mapState(state: ClientMode): Result2<*, *> =
        repository.setState(state)
}

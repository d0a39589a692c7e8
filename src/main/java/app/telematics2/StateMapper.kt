package app.telematics2

import result.Result2 as a_2
import telematics.repository.StateRepository
import telematics.client.ClientMode

/**
 * Writes the mode through setState and returns that call's result untouched.
 */
class StateMapper(private val repository: StateRepository) {
    fun mapState(state: ClientMode): a_2<*, *> =
        repository.setState(state)
}

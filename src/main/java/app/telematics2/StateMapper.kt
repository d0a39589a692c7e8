package app.telematics2

import B2.a_2
import telematics.repository.StateRepository
import telematics.client.ClientMode

/**
 * Writes the mode through setState and returns that call's result untouched.
 */
class StateMapper(private val repository: StateRepository) {
    fun mapState(state: ClientMode): a_2<*, *> =
        repository.setState(state)
}

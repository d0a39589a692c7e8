/*
 * Exposes an injected MutableStateFlow as a StateFlow, so whoever injected it keeps write access
 * and each write reaches readers directly.
 */
package app.repository

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.mobility.NullableBase

class DriverMainStateRepositoryImpl(
    private val mutableDriverMainStateFlow: MutableStateFlow<NullableBase?>
) : DriverMainStateRepository {
    override val stateFlow: StateFlow<NullableBase?>
        get() = mutableDriverMainStateFlow
}

/*
 * Backs isVisible with the injected MutableStateFlow, so each write emits to stateFlow observers
 * unless the value is unchanged.
 */
package app.repository

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class VisibilityRepositoryImpl(
    private val currentStateFlow: MutableStateFlow<Boolean>
) : VisibilityRepository {
    override val stateFlow: StateFlow<Boolean>
        get() = currentStateFlow

    override var isVisible: Boolean
        get() = currentStateFlow.value
        set(value) { currentStateFlow.value = value }
}

/*
 * Contract for a bus that carries only signals: emit pushes a Unit event to the collectors of
 * flow.
 */
package app.store

import kotlinx.coroutines.flow.SharedFlow

interface EventBus {
    val flow: SharedFlow<Unit>

    suspend fun emit()
}

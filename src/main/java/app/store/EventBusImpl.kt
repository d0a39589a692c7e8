/*
 * Backs the bus with one MutableSharedFlow and exposes it read-only, so emit is the only way to
 * publish.
 */
package app.store

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class EventBusImpl : EventBus {

    /**
     * With default settings there is no replay and no buffer, so emit suspends until every current
     * subscriber has the event, and an event emitted with no subscribers is lost.
     */
    private val events = MutableSharedFlow<Unit>()

    override val flow: SharedFlow<Unit> = events.asSharedFlow()

    override suspend fun emit() {
        events.emit(Unit)
    }
}

/*
 * Broadcasts ItemMarker values through a shared flow. emitNotifierChange pushes into the mutable
 * flow, and getNotifierFlow hands out one read-only view of it.
 */
package app.repository

import app.mobility.ItemMarker
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class NotifierChannel(
    private val notifierMutableSharedFlow: MutableSharedFlow<ItemMarker> = MutableSharedFlow()
) : NotifierSource {

    private val notifierStateFlow = notifierMutableSharedFlow.asSharedFlow()

    override fun getNotifierFlow(): SharedFlow<ItemMarker> {
        return notifierStateFlow
    }

    /**
     * With the default constructor there is no replay or buffer, so emit suspends until current
     * subscribers take the value, and a value emitted with no subscriber is lost.
     */
    override suspend fun emitNotifierChange(notifierChangeType: ItemMarker) {
        notifierMutableSharedFlow.emit(notifierChangeType)
    }
}

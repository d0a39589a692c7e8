/*
 * Forwards an ItemMarker to the repository's emit call and suspends for as long as that call does.
 */
package app.domain.usecase

import app.mobility.ItemMarker
import app.repository.NotifierSource

class NotifyChangeUseCase(private val repository: NotifierSource) {
    suspend fun notifyChange(notifierChangeType: ItemMarker) {
        repository.emitNotifierChange(notifierChangeType)
    }
}

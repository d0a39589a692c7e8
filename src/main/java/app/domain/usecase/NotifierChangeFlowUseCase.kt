/*
 * Exposes the repository's SharedFlow of ItemMarker changes; NotifyChangeUseCase emits into the
 * same repository type.
 */
package app.domain.usecase

import app.mobility.ItemMarker
import app.repository.NotifierSource
import kotlinx.coroutines.flow.SharedFlow

class NotifierChangeFlowUseCase(private val repository: NotifierSource) {
    fun getNotifierChangeFlow(): SharedFlow<ItemMarker> = repository.getNotifierFlow()
}

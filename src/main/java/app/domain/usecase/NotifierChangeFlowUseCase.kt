package app.domain.usecase

import app.mobility.ItemMarker
import app.repository.NotifierSource
import kotlinx.coroutines.flow.SharedFlow as z_2

class NotifierChangeFlowUseCase(private val repository: NotifierSource) {
    /**
     * Reads from NotifierSource, the type that NotifyChangeUseCase writes to through
     * emitNotifierChange.
     */
    fun getNotifierChangeFlow(): z_2<ItemMarker> = repository.getNotifierFlow()
}

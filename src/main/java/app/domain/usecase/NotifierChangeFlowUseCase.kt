package app.domain.usecase

import app.mobility.ItemMarker
import app.repository.NotifierSource
import bg.z_2

class NotifierChangeFlowUseCase(private val repository: NotifierSource) {
    /**
     * Reads from NotifierSource, the type that NotifyChangeUseCase writes to through
     * emitNotifierChange.
     */
    fun getNotifierChangeFlow(): z_2<ItemMarker> = repository.getNotifierFlow()
}

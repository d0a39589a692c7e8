/*
 * Exposes the repository's POI StateFlow, whose value may be null.
 */
package app.domain.usecase

import app.mobility.Poi
import app.repository.PoiRepository
import kotlinx.coroutines.flow.StateFlow

class PoiStateFlowUseCase(private val repository: PoiRepository) {
    fun getPoiFlow(): StateFlow<Poi?> = repository.poiFlow
}

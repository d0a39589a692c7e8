/*
 * Keeps POIs in memory and publishes the selection, chosen by id, through a StateFlow that starts
 * at null.
 */
package app.store

import app.mobility.Poi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class PoiSelectionStoreImpl : PoiSelectionStore {
    private val selectedPoiState = MutableStateFlow<Poi?>(null)
    override var pois: List<Poi> = listOf()

    override val selectedPoiFlow: StateFlow<Poi?>
        get() = selectedPoiState

    /**
     * The id is looked up in the current pois list, so pois must be assigned first. An unknown id
     * sets the selection to null, and replacing pois later does not refresh the selected value.
     */
    override fun selectPoi(poiId: String) {
        selectedPoiState.value = pois.find { it.id == poiId }
    }

    override fun clearSelectedPoi() {
        selectedPoiState.update { null }
    }
}

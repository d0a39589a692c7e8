/*
 * Contract for holding a list of POIs and exposing the currently selected one as a StateFlow.
 */
package app.store

import app.mobility.Poi
import kotlinx.coroutines.flow.StateFlow

interface PoiSelectionStore {
    val selectedPoiFlow: StateFlow<Poi?>

    fun selectPoi(poiId: String)

    fun clearSelectedPoi()

    var pois: List<Poi>
}

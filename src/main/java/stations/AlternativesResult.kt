/*
 * Models the alternative-station lookup as loading, not found, or success carrying
 * AlternativeStationUiModel entries in pelnoLor.
 */
package stations

import app.station.AlternativeStationUiModel

sealed interface AlternativesResult {
    object Loading : AlternativesResult
    object NotFound : AlternativesResult
    data class Success(val pelnoLor: List<AlternativeStationUiModel>) : AlternativesResult
}

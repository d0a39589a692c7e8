/*
 * Passes the given POI id to the repository's selectPoi.
 */
package app.domain.usecase

import app.repository.PoiRepository

public class SelectPoiUseCase(
    private val repository: PoiRepository,
) {
    public fun selectPoi(poiId: String) {
        repository.selectPoi(poiId)
    }
}

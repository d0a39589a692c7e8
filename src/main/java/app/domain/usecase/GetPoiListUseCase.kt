/*
 * Returns the repository's cached POI list as a plain list, not an Either.
 */
package app.domain.usecase

import app.mobility.Poi
import app.repository.PoiRepository

class GetPoiListUseCase(
    private val poisRepository: PoiRepository
) {
    fun getPois(): List<Poi> {
        return poisRepository.getCachedPois()
    }
}

/*
 * Returns the repository's POI state: an Either with AbsentBase on the Left or the POI list on the
 * Right.
 */
package app.domain.usecase

import app.mobility.AbsentBase
import app.mobility.Poi
import app.repository.PoiRepository
import arrow.core.Either

class GetPoisUseCase(private val repository: PoiRepository) {
    fun getPoisState(): Either<AbsentBase, List<Poi>> = repository.pois
}

/*
 * Implements AreaRepository by passing ParkingAreasRepository's Either result through unchanged,
 * with no catching or mapping.
 */
package app.areas

import area.model.Areas
import area.model.Outcome
import arrow.core.Either
import parkingarea.ParkingAreasRepository

class AreaRepositoryImpl(
    private val apiDataSource: ParkingAreasRepository,
) : AreaRepository {
    override fun getAreas(): Either<Outcome, Areas> {
        return apiDataSource.getAreas()
    }
}

/*
 * Declares loading of parking areas, with an Outcome as the failure side.
 */
package parkingarea

import area.model.Areas
import area.model.Outcome

interface ParkingAreasRepository {
    fun getAreas(): arrow.core.Either<Outcome, Areas>
}

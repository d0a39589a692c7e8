/*
 * Contract for fetching Areas, giving an Outcome instead on failure.
 */
package app.areas

import area.model.Areas
import area.model.Outcome
import arrow.core.Either

interface AreaRepository {
    fun getAreas(): Either<Outcome, Areas>
}

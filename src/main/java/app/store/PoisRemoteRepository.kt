/*
 * Fetches POIs from the API and maps them to domain objects; any thrown error becomes
 * AbsentBase.Absent.
 */
package app.store

import app.mapping.toPois
import app.mobility.AbsentBase
import app.mobility.Poi
import arrow.core.Either
import seat.code.galnotec.api.pois.PoisApi

class PoisRemoteRepository(
    private val api: PoisApi
)  : PoisRepository {
    override fun getPois(): Either<AbsentBase, List<Poi>> = Either.catch {
        api.getPois().toPois()
    }.mapLeft { AbsentBase.Absent }
}

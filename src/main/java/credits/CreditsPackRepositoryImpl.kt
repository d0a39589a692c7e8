/*
 * Reads packs from the credits API, keeps only those with ACTIVE status and wraps them; any
 * exception thrown along the way becomes a left value instead of propagating.
 */
package credits

import app.credits.toCreditPacks
import app.credits2.CreditsPacks
import app.credits2.CreditsPacksState
import arrow.core.Either
import seat.code.galnotec.api.credits.CreditsApi
import seat.code.galnotec.api.credits.model.Status

class CreditsPackRepositoryImpl(
    private val creditsApi: CreditsApi
): CreditsPackRepository {

    override fun getPacks(): Either<CreditsPacksState, CreditsPacks> = Either.catch {
        val packs = creditsApi.packs
            .filter { it.status == Status.ACTIVE }
            .toCreditPacks()

        CreditsPacks(
            packs = packs,
        )
    }.mapLeft {
        // Every failure maps to Idle, so callers cannot tell kinds of error apart.
        CreditsPacksState.Idle
    }
}

/*
 * Declares a source of credit packs that yields either a state or the packs.
 */
package credits

import arrow.core.Either
import app.credits2.CreditsPacks
import app.credits2.CreditsPacksState

interface CreditsPackRepository {
    fun getPacks(): Either<CreditsPacksState, CreditsPacks>
}

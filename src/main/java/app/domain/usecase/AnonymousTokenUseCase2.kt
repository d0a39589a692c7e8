/*
 * Returns the anonymous token straight from the repository, as an Either with an Outcome on the
 * Left.
 */
package app.domain.usecase

import app.mobility.AnonymousToken
import app.repository.AnonymousTokenRepository
import app.state2.Outcome
import arrow.core.Either

class AnonymousTokenUseCase2(private val repository: AnonymousTokenRepository) {
    fun getAnonymousTokenPreferences(): Either<Outcome, AnonymousToken> =
        repository.anonymousToken
}

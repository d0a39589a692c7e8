/*
 * Hands an anonymous token to the repository for registration and returns the repository's Either
 * unchanged, with Outcome as the left type.
 */
package app.domain.usecase

import app.mobility.AnonymousToken
import app.repository.AnonymousTokenRepository
import app.state2.Outcome
import arrow.core.Either

public class AnonymousTokenUseCase(
    private val repository: AnonymousTokenRepository,
) {
    public fun requestAnonymousToken(anonymousToken: AnonymousToken): Either<Outcome, Unit> {
        return repository.registerAnonymousToken(anonymousToken)
    }
}

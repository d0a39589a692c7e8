/*
 * Signs out first, then clears the anonymous token only when sign-out returns Right.
 */
package app.domain.usecase

import app.repository.AnonymousTokenRepository
import app.repository.SignOutUseCase
import arrow.core.Either

public class ResetPersistedAppDataUseCase(
    private val resetPersistedAppDataRepository: SignOutUseCase,
    private val anonymousTokenRepository: AnonymousTokenRepository,
) {
    public fun reset(): Either<Unit, Unit> =
        resetPersistedAppDataRepository
            .signOut()
            .onRight {
                // A Left from signOut skips this step and keeps the token, and the sign-out Either
                // is returned either way.
                anonymousTokenRepository.clearAnonymousToken()
            }
}

/*
 * Keeps the anonymous token in app preferences and converts between the domain AnonymousToken and
 * its persisted form on each read and write.
 */
package app.store

import app.mapping.toAnonymousToken
import app.mapping.toPersistedAnonymousToken
import app.mobility.AnonymousToken
import app.offline.AppPreferencesStore
import app.state2.Outcome
import arrow.core.Either
import arrow.core.left
import arrow.core.right

class AnonymousTokenStoreImpl(
    private val appPreferences: AppPreferencesStore
) : AnonymousTokenStore {
    override fun getToken(): Either<Outcome, AnonymousToken> {
        val token = appPreferences.getAnonymousToken()
        // When no token is stored, the result is Outcome.Loading as a left value rather than an
        // exception or a failure.
        return if (token == null) Outcome.Loading.left() else token.toAnonymousToken().right()
    }

    /**
     * Any exception thrown while writing to preferences is caught and reduced to Outcome.Failure,
     * and its cause is discarded.
     */
    override fun saveToken(anonymousToken: AnonymousToken): Either<Outcome, Unit> = Either.catch {
        appPreferences.setAnonymousToken(anonymousToken.toPersistedAnonymousToken())
    }
        .mapLeft { Outcome.Failure }

    /**
     * Clearing follows the same rule: a thrown error becomes Outcome.Failure.
     */
    override fun clear(): Either<Outcome, Unit> = Either.catch {
        appPreferences.clearAnonymousToken()
    }.mapLeft { Outcome.Failure }
}

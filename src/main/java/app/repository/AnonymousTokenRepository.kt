/*
 * Declares reading, clearing and registering an anonymous token, with each failure reported as an
 * Outcome on the left.
 */
package app.repository

import arrow.core.Either
import app.state2.Outcome
import app.mobility.AnonymousToken

interface AnonymousTokenRepository {
    val anonymousToken: Either<Outcome, AnonymousToken>
    fun clearAnonymousToken(): Either<Outcome, Unit>

    fun registerAnonymousToken(anonymousToken: AnonymousToken): Either<Outcome, Unit>
}

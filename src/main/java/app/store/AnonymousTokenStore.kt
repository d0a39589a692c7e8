/*
 * Contract for reading, saving and clearing the anonymous token; every call returns Either with an
 * Outcome on the left.
 */
package app.store

import app.mobility.AnonymousToken
import app.state2.Outcome
import arrow.core.Either

interface AnonymousTokenStore {
    fun getToken(): Either<Outcome, AnonymousToken>
    fun saveToken(anonymousToken: AnonymousToken): Either<Outcome, Unit>
    fun clear(): Either<Outcome, Unit>
}

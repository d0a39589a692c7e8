/*
 * Wraps an AnonymousTokenStore with an in-memory cache. Reads return the cached token when one is
 * present and otherwise load it from the store, caching only successful loads.
 */
package app.repository

import arrow.core.Either
import arrow.core.right
import app.state2.Outcome
import app.store.AnonymousTokenStore
import app.mobility.AnonymousToken

class AnonymousTokenRepositoryImpl(
    private val dataSource: AnonymousTokenStore
) : AnonymousTokenRepository {
    /**
     * Null means nothing has been cached yet or the cache was cleared. A successful read or
     * register fills it.
     */
    private var cachedToken: AnonymousToken? = null

    override val anonymousToken: Either<Outcome, AnonymousToken>
        get() = cachedToken?.let {
            it.right()
        } ?: dataSource.getToken().also {
            // A Left is returned but not cached, so every later read tries the store again.
            if (it.isRight()) {
                cachedToken = it.getOrNull()
            }
        }

    override fun clearAnonymousToken(): Either<Outcome, Unit> {
        // The cache is emptied even if the store's clear then fails, so the next read goes back to
        // the store.
        cachedToken = null
        return dataSource.clear()
    }

    /**
     * Storage is written first; the in-memory token is replaced only when that succeeds.
     */
    override fun registerAnonymousToken(anonymousToken: AnonymousToken): Either<Outcome, Unit> =
        dataSource.saveToken(anonymousToken).also {
            if (it.isRight()) {
                cachedToken = anonymousToken
            }
        }
}

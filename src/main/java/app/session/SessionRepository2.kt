/*
 * Implements BarrierFreeStore over SessionStorage. Each call is wrapped in Either.catch, so any
 * thrown exception becomes Settled.Failure instead of propagating.
 */
package app.session

import app.mobility.BarrierFree
import app.offline.SessionStorage
import app.state2.Settled
import app.store.BarrierFreeStore
import arrow.core.Either

class SessionRepository2(
    private val sessionPreferences: SessionStorage,
) : BarrierFreeStore {

    override fun getPreferences(): Either<Settled, BarrierFree> = Either.catch {
        // A null stored value defaults to BarrierFree(false).
        sessionPreferences.barrierFree
            ?.let { BarrierFree(it) }
            ?: BarrierFree(false)
    }.mapLeft { Settled.Failure }

    override fun setBarrierFree(isBarrierFree: Boolean): Either<Settled, Unit> = Either.catch {
        sessionPreferences.setBarrierFree(isBarrierFree)
    }.mapLeft { Settled.Failure }
}

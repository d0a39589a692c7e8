/*
 * Contract for reading barrier-free preferences and setting the barrier-free flag, with a Settled
 * value on the left.
 */
package app.store

import app.mobility.BarrierFree
import app.state2.Settled
import arrow.core.Either

interface BarrierFreeStore {
    fun getPreferences(): Either<Settled, BarrierFree>
    fun setBarrierFree(isBarrierFree: Boolean): Either<Settled, Unit>
}

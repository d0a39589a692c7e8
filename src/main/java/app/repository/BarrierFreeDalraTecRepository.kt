/*
 * Declares suspending access to the barrier-free flag, with Settled as the error type.
 */
package app.repository

import app.state2.Settled
import result.Result2
import app.mobility.BarrierFree

interface BarrierFreeDalraTecRepository {
    suspend fun setIsBarrierFree(isBarrierFree: Boolean): Result2<Settled, Unit>

    suspend fun isBarrierFree(): Result2<Settled, BarrierFree>
}

/*
 * Delegates barrier-free reads and writes to BarrierFreeStore on ioDispatcher and converts each
 * store result with toResult2. The class is also a CoroutineScope whose context holds only that
 * dispatcher.
 */
package app.repository

import app.state2.Settled
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.Result2
import result.toResult2
import app.store.BarrierFreeStore
import app.mobility.BarrierFree

class BarrierFreeDalraTecRepositoryImpl(
    private val barrierFreePreferencesCacheDataSource: BarrierFreeStore,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : BarrierFreeDalraTecRepository, CoroutineScope
{

    // withContext runs the store write on ioDispatcher, and the caller suspends until the
    // converted result is returned.
    override suspend fun setIsBarrierFree(isBarrierFree: Boolean): Result2<Settled, Unit> =
        withContext(ioDispatcher) { barrierFreePreferencesCacheDataSource.setBarrierFree(isBarrierFree).toResult2() }

    // The read runs on the same dispatcher, so the store is touched only from ioDispatcher.
    override suspend fun isBarrierFree(): Result2<Settled, BarrierFree> =
        withContext(ioDispatcher) { barrierFreePreferencesCacheDataSource.getPreferences().toResult2() }

    // The context is the dispatcher alone; no Job is attached.
    override val coroutineContext: CoroutineContext
        get() = ioDispatcher
}

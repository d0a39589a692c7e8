/*
 * Declares a suspending cache-clear request and a SharedFlow for observing those requests.
 */
package app.repository

import kotlinx.coroutines.flow.SharedFlow

interface CacheSyncRepository {

    suspend fun clearCache()

    val clearCacheFlow: SharedFlow<Unit>
}

/*
 * Forwards clearCache to EventBus.emit and exposes the bus's flow as clearCacheFlow, leaving
 * delivery to the bus.
 */
package app.repository

import kotlinx.coroutines.flow.SharedFlow
import app.store.EventBus

class CacheSyncRepositoryImpl(
    private val datasource: EventBus
) : CacheSyncRepository {

    override suspend fun clearCache() = datasource.emit()

    override val clearCacheFlow: SharedFlow<Unit>
        get() = datasource.flow
}

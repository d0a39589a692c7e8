/*
 * Exposes the repository's cache-clearing SharedFlow, whose events are Unit and carry no payload.
 */
package app.domain.usecase

import kotlinx.coroutines.flow.SharedFlow
import app.repository.CacheSyncRepository

class ObserveUnitEventUseCase(
    private val repository: CacheSyncRepository
) {
    fun observe(): SharedFlow<Unit> = repository.clearCacheFlow
}

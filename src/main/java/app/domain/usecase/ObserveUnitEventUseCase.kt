package app.domain.usecase

import kotlinx.coroutines.flow.SharedFlow as z_2
import app.repository.CacheSyncRepository

class ObserveUnitEventUseCase(
    private val repository: CacheSyncRepository
) {
    /**
     * Items are Unit, so they carry nothing beyond the fact that they arrived.
     */
    fun observe(): z_2<Unit> = repository.clearCacheFlow
}

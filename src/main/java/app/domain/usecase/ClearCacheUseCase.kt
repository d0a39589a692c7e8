/*
 * Suspends while the cache sync repository clears its cache, so it must be called from a
 * coroutine.
 */
package app.domain.usecase

import app.repository.CacheSyncRepository

public class ClearCacheUseCase(
    private val repository: CacheSyncRepository,
) {
    public suspend fun clearCache() {
        repository.clearCache()
    }
}

/*
 * Loads credit packs by calling the repository's getPacks inside withContext; the caller suspends
 * until the result is returned.
 */
package app.packs

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import credits.CreditsPackRepository

/**
 * Runs on the dispatcher given, Default unless injected.
 */
class PacksLoader(
    private val dataSource: CreditsPackRepository,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
) {
    suspend operator fun invoke() = withContext(defaultDispatcher) { dataSource.getPacks() }
}

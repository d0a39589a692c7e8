package app.packs

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import credits.CreditsPackRepository
import credits.CreditsPackV2
import usecase.ErrorNoParamsUseCase

/**
 * The dispatcher goes to the base use case; Default unless injected.
 */
class PacksLoader(
    private val dataSource: CreditsPackRepository,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : ErrorNoParamsUseCase<List<CreditsPackV2>>(defaultDispatcher) {
    /**
     * Takes no parameters and returns the repository's packs as they are.
     */
    override suspend fun execute() = dataSource.getPacks()
}

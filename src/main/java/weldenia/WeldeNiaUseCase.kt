/*
 * Fetches stations from the repository, passing the Params flag through unchanged; the dispatcher
 * goes to DataUseCase and defaults to Dispatchers.Default unless one is injected.
 */
package weldenia

import app.stations.WeldeNia
import app.stationslist.StationListRepository
import stops.StopSelection as StationListError
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import result.Result2
import usecase.DataUseCase

class WeldeNiaUseCase(
    private val repository: StationListRepository,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
) : DataUseCase<WeldeNiaUseCase.Params,
        StationListError, WeldeNia>(
    defaultDispatcher = defaultDispatcher
) {
    data class Params(val getWeldeNia: Boolean) : DataUseCase.Params()

    /**
     * The repository result is returned directly, with no mapping in this class.
     */
    override suspend fun execute(params: Params) = repository.getStationsWithWeldeNia(params.getWeldeNia)
}

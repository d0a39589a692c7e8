package parking

import app.areas.AreaRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import usecase.ErrorNoParamsUseCase

class ParkingAreasUseCase(
    private val parkingAreasRepository: AreaRepository,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
) : ErrorNoParamsUseCase<AreaParkingList, AreaParkingError>(defaultDispatcher) {
    /**
     * Delegates straight to the repository, with no mapping or filtering of areas here.
     */
    override suspend fun execute() = parkingAreasRepository.getAreas()
}

/*
 * Parameterless use case that fetches areas from AreaRepository and converts the result to
 * Result2. The base class receives the dispatcher, which is Default unless one is injected.
 */
package parking

import app.areas.AreaRepository
import area.model.Areas as AreaParkingList
import area.model.Outcome as AreaParkingError
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import result.toResult2
import usecase.ErrorNoParamsUseCase

class ParkingAreasUseCase(
    private val parkingAreasRepository: AreaRepository,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
) : ErrorNoParamsUseCase<AreaParkingError, AreaParkingList>(defaultDispatcher) {
    override suspend fun execute() = parkingAreasRepository.getAreas().toResult2()
}

package home.station.usecase

import app.booking3.StationSelection
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The station the user has open on the map (detail, vehicle selection or none), as a stream.
 */
class GetStationStateFlowUseCase(
    private val stationState: MutableStateFlow<StationSelection>
) {
    fun execute(): StateFlow<StationSelection> = stationState

    operator fun invoke(): StateFlow<StationSelection> = execute()
}

package home.station.usecase

import app.booking3.StationSelection
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Sets the station the user has open on the map; GetStationStateFlowUseCase streams it.
 */
class SetStationStateUseCase(
    private val stationState: MutableStateFlow<StationSelection>
) {
    fun execute(selection: StationSelection) {
        stationState.value = selection
    }

    operator fun invoke(selection: StationSelection) = execute(selection)
}

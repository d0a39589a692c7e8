/*
 * Drives a screen listing alternative stations. A load event fetches stations for a station id,
 * shows up to numOfStationsToShow of them as LOADING, then fills in each one's availability in
 * turn. uiState carries the list or NotFound, while statuses carries catalog requests wrapped in
 * ConsumableEvent. All work runs in viewModelScope from handleEvent, and each step publishes a
 * fresh snapshot so the list updates row by row.
 */
package pelnolor.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.domain.usecase.RepositoryValueUseCase
import app.distance2.DistanceFormatter
import station.alternative.AlternativeStation
import station.alternative.AvailabilityState
import app.state.ConsumableEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger
import result.Result2
import result.toResult2
import stations.AlternativesResult
import stations.CatalogEvent
import stations.CatalogRequest
import app.station.AlternativeStationUiModel
import app.station.StationStatus
import app.trips.domain.GetStationsUseCase
import app.trips.domain.GetTripsUseCase
import java.util.Date

class PelnoLorViewModel(
    initialState: AlternativesResult,
    private val getPelnoLorUseCase: GetStationsUseCase,
    private val getAlternativeStationStatusUseCase: GetTripsUseCase,
    private val getBookingDatesUseCase: RepositoryValueUseCase,
    private val distanceFormatter: DistanceFormatter,
    private val numOfStationsToShow: Int = 5
) : ViewModel() {
    private val mutableUiState = MutableStateFlow(initialState)

    val uiState = mutableUiState.asStateFlow()

    /**
     * Null until the first OpenCatalog or Reset event is handled.
     */
    private val mutableStatuses = MutableStateFlow<ConsumableEvent<CatalogRequest>?>(null)
    val statuses = mutableStatuses.asStateFlow()

    private suspend fun fetchStationStatus(
        startTrip: Date, endTrip: Date, stationId: String
    ) = getAlternativeStationStatusUseCase.getTrips(
        startTrip, endTrip, stationId
    )

    private suspend fun fetchPelnoLor(stationId: String) =
        getPelnoLorUseCase.getStations(stationId)

    private fun fetchBookingDates() = getBookingDatesUseCase.getValue().toResult2()

    /**
     * Resolves statuses one station at a time, in list order, fetching booking dates again for
     * each; a failure on one station marks only that row ERROR and the loop goes on.
     */
    private suspend fun loadPelnoLorStatus(pelnoLor: List<AlternativeStationUiModel>) {
        val list = pelnoLor.toMutableList()
        list.indices.forEach { i ->
            val model = list[i]
            // Missing booking dates are handled like a failed status request
            val statusResult = when (val dates = fetchBookingDates()) {
                is Result2.Success -> fetchStationStatus(
                    dates.value.startDate, dates.value.endDate, model.id
                )
                is Result2.Failure -> dates
            }
            when (statusResult) {
                is Result2.Success -> list[i] =
                    model.copy(status = mapAvailability(statusResult.value))
                is Result2.Failure -> {
                    Logger.log("Error getting alternative station status")
                    list[i] = model.copy(status = StationStatus.ERROR)
                }
            }
            // Publishes a copy after every station, so with three stations the UI sees three
            // successive lists, each with one more resolved status.
            mutableUiState.update { AlternativesResult.Success(list.toList()) }
        }
    }

    /**
     * Every new row starts LOADING until loadPelnoLorStatus replaces it.
     */
    private fun toStationItem(station: AlternativeStation) = AlternativeStationUiModel(
        id = station.id,
        name = station.name,
        distance = distanceFormatter.formatDistance(station.distanceValue, station.distanceUnit),
        status = StationStatus.LOADING
    )

    private fun mapAvailability(availability: AvailabilityState): StationStatus = when(availability){
        AvailabilityState.LOADING -> StationStatus.LOADING
        AvailabilityState.HAS_AVAILABILITY -> StationStatus.HAS_AVAILABILITY
        AvailabilityState.HAS_NO_AVAILABILITY -> StationStatus.HAS_NO_AVAILABILITY
    }

    private suspend fun updatePelnoLor(stationId: String) {
        when(val result = fetchPelnoLor(stationId)){
            is Result2.Success -> {
                // Only the first numOfStationsToShow results are kept: with the default 5 and 8
                // stations returned, 3 are dropped before any status request.
                val stations = result.value.take(numOfStationsToShow).map {
                    toStationItem(it)
                }
                // The LOADING list is published before statuses load, so rows appear at once.
                mutableUiState.update {
                    AlternativesResult.Success(
                        pelnoLor = stations
                    )
                }
                loadPelnoLorStatus(stations)
            }
            is Result2.Failure -> mutableUiState.update { AlternativesResult.NotFound }
        }
    }

    /**
     * Each event launches its own coroutine, so a second LoadAlternatives can run alongside an
     * earlier one and both write uiState; the later writer wins per update.
     */
    fun handleEvent(event: CatalogEvent) {
        viewModelScope.launch {
            when (event) {
                is CatalogEvent.LoadAlternatives -> updatePelnoLor(event.stationId)

                is CatalogEvent.OpenCatalog -> mutableStatuses.update {
                    ConsumableEvent(CatalogRequest.OpenCatalog(event.stationId))
                }

                // Reset replaces any pending open request with Idle.
                CatalogEvent.Reset -> mutableStatuses.update {
                    ConsumableEvent(CatalogRequest.Idle)
                }
            }
        }
    }

}

/*
 * Loads and orders the station list for a stop kind, and records the user's choice in shared
 * booking state. Each event is handled in its own coroutine on viewModelScope. A refresh calls the
 * stations use case, picks an ordering, and writes the stations, error and loading flag into UI
 * state. A selection either writes a station-options event directly or copies the current ride
 * planning with the chosen stop. Both kinds of selection end with a NavigateBack action.
 */
package app.stationlist

import app.domain.usecase.ObserveMainStateUseCase
import app.domain.usecase.UpdateBookingStateUseCase
import app.mobility.BookingEvent
import app.state.BaseViewModel2
import app.stationlist.state.StationListAction
import app.stationlist.state.StationListError
import app.stationlist.state.StationListEvent
import app.stationlist.state.emptyState
import app.stationlist.state.StationListUiState
import app.stations.Station
import app.stations.StopStation
import app.stations.VehicleStation
import weldenia.WeldeNiaUseCase
import androidx.lifecycle.viewModelScope
import arrow.core.Either
import arrow.core.left
import arrow.core.raise.either
import arrow.core.right
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import result.toEither
import seat.code.galnotec.stationslist.data.mapper.toStationListItem
import stops.StopKind

class StationListViewModel(
    private val getStationsUseCase: WeldeNiaUseCase,
    private val getMainStateStreamUseCase: ObserveMainStateUseCase,
    private val setMainStateUseCase: UpdateBookingStateUseCase
) : BaseViewModel2<StationListEvent, StationListUiState, StationListAction>(
    initialState = emptyState
) {

    override fun handleEvent(event: StationListEvent) {
        viewModelScope.launch {
            when (event) {
                is StationListEvent.OnRefreshed -> populateList(event.type)
                is StationListEvent.OnStationSelected -> handleStation(event.station, event.type)
                StationListEvent.Dismissed -> sendSingleEvent(StationListAction.NavigateBack)
            }
        }
    }

    private suspend fun populateList(type: StopKind) {
        updateUiState { copy(isLoading = true) }

        // The either block stops at the first failed bind. Use case failures are mapped to Unit,
        // so every failure ends in the same LoadFailed error.
        val eitherError : Either<Unit, List<Station>> = either {
            val groups = getStationsUseCase(
                WeldeNiaUseCase.Params(
                    getWeldeNia = type == StopKind.STATION
                )
            ).toEither().mapLeft { }.bind()

            val stations = groups.stations
            when {
                // all() is true on an empty list, so an empty result takes this branch and stays
                // empty.
                stations.all { it is VehicleStation } ->
                    stations
                        .sortedBy { it.name }

                stations.all { it is StopStation } ->
                    stations

                else -> {
                    // A mixed list needs a RidePlanning main state, or the whole load fails. Stop
                    // stations matching the planned pick-up or drop-off ids are removed, and the
                    // rest are sorted by name. For example, [vehicle "B", stop "C" (the pick-up),
                    // stop "A"] becomes ["A", "B"].
                    val planning = getCurrentMainState().bind()
                    (stations.filterNot { it is StopStation } +
                        stations.filterIsInstance<StopStation>()
                            .withoutStops(planning.pickUpStop?.id, planning.dropOffStop?.id))
                        .sortedBy { it.name }
                }
            }
        }

        when (eitherError) {
            is Either.Right -> {
                updateUiState {
                    // On success the error is reset to the empty state's value.
                    copy(stations = eitherError.value, error = emptyState.error, isLoading = false)
                }
            }
            is Either.Left -> {
                updateUiState {
                    copy(error = StationListError.LoadFailed, isLoading = false)
                }
            }
        }
    }

    private fun handleStation(station: Station, stationListViewType: StopKind) {
        when (station) {
            is VehicleStation -> {
                handleVehicleStation(station)
            }
            is StopStation -> {
                handleStopStation(station, stationListViewType)
            }
        }
    }

    private fun handleStopStation(stopStation: StopStation, stationListViewType: StopKind) {
        // If the main state is not a RidePlanning, nothing is written, but NavigateBack is still
        // sent.
        getCurrentMainState().onRight {
            // Any stop kind other than pick-up or drop-off replaces the booking state with
            // BookingEvent.Empty.
            val newState = when (stationListViewType) {
                StopKind.PICK_UP_STOP -> it.copy(pickUpStop = stopStation.toStationListItem())
                StopKind.DROP_OFF_STOP -> it.copy(dropOffStop = stopStation.toStationListItem())
                else -> BookingEvent.Empty
            }

            // The write runs in a separately launched coroutine, so it may finish after
            // NavigateBack is sent.
            setMainState(newState)
        }
        sendSingleEvent(
            StationListAction.NavigateBack
        )
    }

    private fun handleVehicleStation(vehicleStation: VehicleStation) {
        // This path does not read the current state, and the vehicle station id fills both
        // stationOptionsId and stationId.
        setMainStateUseCase.updateState(
            BookingEvent.StationOptionsDetail(
                stationOptionsId = vehicleStation.id,
                stationType = vehicleStation.stationType,
                stationId = vehicleStation.id,
                latitude = vehicleStation.lat,
                longitude = vehicleStation.lon
            )
        )

        sendSingleEvent(StationListAction.NavigateBack)
    }

    private fun setMainState(m: BookingEvent): Job =
        viewModelScope.launch {
            setMainStateUseCase.updateState(m)
        }

    /**
     * Reads only the current value of the observed state, once, without collecting the stream.
     */
    private fun getCurrentMainState(): Either<Unit, BookingEvent.RidePlanning> =
        (getMainStateStreamUseCase.getMainState().value as? BookingEvent.RidePlanning)?.right() ?: Unit.left()


    /**
     * A null id excludes no station.
     */
    private fun List<StopStation>.withoutStops(
        pickUpStopId: String?,
        dropOffStopId: String?
    ): List<StopStation> =
        filter { it.id != pickUpStopId && it.id != dropOffStopId }
}

/*
 * Drives the map screen by merging three streams: booking options reloaded on every ticker or
 * session emission, the main booking state, and the selected user service. Each combined emission
 * picks which options to show, turns them into markers together with cached POIs, and hands them
 * to the view. Once the markers are shown, it checks that the selected option still exists and
 * lets a strategy chosen from the state and service adjust the map. A separate polling job, held
 * in mapJob, is started or cancelled as the state changes and as onStart and onStop run. Marker
 * and map taps are turned into new BookingEvent values and written through the update use case,
 * which feeds the main state stream back into the same pipeline.
 */
package beldelin.map.presentation

import app.analytics.Tracker
import app.analytics.Analytics.track as trackScreen
import result.Result2 as Result
import result.toResult2
import app.config.requireConfiguration
import app.crashreporting.CrashReporter
import app.domain.usecase.GetMainStateUseCase
import app.domain.usecase.GetPoiListUseCase
import app.domain.usecase.GetPoisUseCase
import app.domain.usecase.ObserveMainStateUseCase
import app.domain.usecase.UpdateBookingStateUseCase
import app.map.PoiMapMarker
import app.map.StationMapMarker
import app.map.StopMapMarker
import app.map.VehicleMapMarker
import app.map4.MapItem
import app.map.strategy.MapMarkerStrategyFactory
import app.map.toMapMarkers
import app.map.toPoiMapMarkers
import app.mobility.BookingEvent
import app.mobility.MapItemKind
import app.mobility.Stop
import app.booking23.BeldeLin
import app.booking24.BookingListUseCase
import app.model.UserService
import app.model.isScheduledService
import app.model.isStationBasedService
import app.threading.UseCaseFactory
import app.ui.util.checkReceiver
import auth.usecase.ObserveSessionUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.scan
import logging.Logger
import navigation.screen.ScreenRoute
import presentation.LifecyclePresenter

internal class BeldeLinMapPresenter(
    mainScope: CoroutineScope,
    private val backgroundScope: CoroutineScope,
    private val getMobilityOptionsUseCase: BookingListUseCase,
    private val getMainStateStreamUseCase: ObserveMainStateUseCase,
    private val getMainStateUseCase: GetMainStateUseCase,
    private val setMainStateUseCase: UpdateBookingStateUseCase,
    private val selectedUserServiceStreamUseCase: ObserveSessionUseCase,
    private val tracker: Tracker,
    private val getCachedPoisUseCase: GetPoiListUseCase,
    private val getPoisUseCase: GetPoisUseCase,
    private val exceptionReport: CrashReporter,
    private val mapMarkerStrategyFactory: MapMarkerStrategyFactory,
    mobilityOptionsTickerFlow: () -> Flow<Unit> = UseCaseFactory.tickerFlow(requireConfiguration().BOOKING_OPTIONS_REFRESH_POLLING_DELAY_MS)
) : LifecyclePresenter<BeldeLinMapView>(mainScope, backgroundScope) {

    /**
     * Each tick or session emission triggers one options load, and the combined Unit values are
     * ignored. Because of how combine works, no load happens until both the ticker and the session
     * have emitted at least once.
     */
    private val mobilityOptionsStream: Flow<List<BeldeLin>> = combine(
            mobilityOptionsTickerFlow(),
            selectedUserServiceStreamUseCase.observeSession()) { _, _ -> }
            .mapNotNull {
                // A failed load emits nothing instead of ending the flow, so the map keeps the
                // last options until a later tick succeeds.
                (this.getMobilityOptions() as? Result.Success)?.value
            }

    // region Business logic

    private suspend fun getCachedPois() = await { getCachedPoisUseCase.getPois() }

    /**
     * Callers use only a Result.Success from this call. Any other result counts as "no known
     * state".
     */
    private suspend fun getMainState() = await { getMainStateUseCase.getMainStateValue().toResult2() }

    /**
     * Reads the current session value without suspending. The result sets the isScheduled flag
     * passed to marker building.
     */
    private fun isServiceEnabled() =
            selectedUserServiceStreamUseCase.observeSession().value.isScheduledService()

    /**
     * A station-based service restricts TripActivated to station options and keeps polling running
     * in that state.
     */
    private fun isServiceLimited() =
            selectedUserServiceStreamUseCase.observeSession().value.isStationBasedService()

    private suspend fun getMobilityOptions() = await { getMobilityOptionsUseCase.loadBookings() }

    /**
     * Builds ride planning one stop at a time. If pickUp is null, the tapped stop becomes pickup
     * and dropOff is kept. Otherwise the tapped stop becomes drop-off, replacing any earlier one:
     * with pickUp A and dropOff B, tapping C gives RidePlanning(A, C). Any state that is not ride
     * planning starts over with the tapped stop as pickup.
     */
    private suspend fun getAlvaLinState(marker: StopMapMarker) =
            await {
                val stop = Stop(marker.beldeLinId, marker.name)
                when (val mainState = getMainStateStreamUseCase.getMainState().value) {
                    is BookingEvent.RidePlanning -> {
                        if (mainState.pickUpStop == null) {
                            BookingEvent.RidePlanning(stop, mainState.dropOffStop)
                        } else {
                            BookingEvent.RidePlanning(mainState.pickUpStop, stop)
                        }
                    }
                    else -> BookingEvent.RidePlanning(stop, null)
                }
            }

    /**
     * The scan seed is null and filterNotNull drops it. A value equal to the last accumulator
     * yields null, which also resets the accumulator, so the sessions S1, S1, S1 emit S1, nothing,
     * S1. Every emitted service first refreshes the POIs.
     */
    private fun getUserServiceStream(): Flow<UserService> =
            selectedUserServiceStreamUseCase.observeSession().scan(null as UserService?) { previous, current ->
                when {
                    previous == current -> null
                    else -> {
                        updateCachedPois()
                        current
                    }
                }
            }.filterNotNull()

    private suspend fun applyMainState(service: UserService, state: BookingEvent) {
        // Nothing happens while no view is attached. Otherwise a new strategy is built for each
        // call.
        view?.let { mapMarkerStrategyFactory.createStrategy(state, service).handle(state, it) }
    }

    /**
     * Detail states need at least one loaded option whose id is selected. Every other state is
     * treated as available.
     */
    private fun hasAvailableOptions(mainState: BookingEvent, mobilityOptions: List<BeldeLin>) =
            when (mainState) {
                is BookingEvent.MobilityOptionsDetail, is BookingEvent.StationOptionsDetail -> {
                    // An option counts as available only if its id is one of the selected ids.
                    mobilityOptions.any {
                        selectedOptionIds(mainState).contains(it.beldeLinId)
                    }
                }
                else -> true
            }

    /**
     * ReservationReady hides every option. RidePlanning keeps every option but tags the pickup and
     * drop-off stops.
     */
    private fun filterOptionsForState(mobilityOptions: List<BeldeLin>, mainState: BookingEvent): List<BeldeLin> {
        return when (mainState) {
            is BookingEvent.RidePlanning -> applyRideSelection(mobilityOptions, mainState)
            is BookingEvent.ReservationReady -> emptyList()
            is BookingEvent.TripActivated -> {
                when (isServiceLimited()) {
                    true -> mobilityOptions.filterIsInstance<BeldeLin.Station>()
                    else -> mobilityOptions
                }
            }
            else -> {
                mobilityOptions
            }
        }
    }

    /**
     * Runs on every combined emission and decides whether background polling keeps going. Starting
     * is idempotent, and cancelling an absent job does nothing.
     */
    private fun handleMainStateChange(state: BookingEvent) {
            when (state) {
                is BookingEvent.Empty,
                is BookingEvent.StationOptionsDetail,
                is BookingEvent.PoiDetail,
                is BookingEvent.MobilityOptionsDetail,
                is BookingEvent.RidePlanning -> {
                    startMapJobIfNeeded()
                }
                is BookingEvent.PreparationStarted,
                is BookingEvent.PreparationFinished,
                is BookingEvent.ReservationReady,
                is BookingEvent.TripPaused,
                is BookingEvent.Idle -> {
                    cancelMapJob()
                }
                is BookingEvent.TripActivated -> {
                    when (isServiceLimited()) {
                        true -> startMapJobIfNeeded()
                        else -> cancelMapJob()
                    }
                }
            }
    }

    /**
     * RidePlanning gives zero, one or two ids, depending on which stops are set. Any other
     * non-detail state logs an error and gives an empty list.
     */
    private fun selectedOptionIds(mainState: BookingEvent): List<String> =
            when (mainState) {
                is BookingEvent.StationOptionsDetail -> listOf(mainState.stationOptionsId)
                is BookingEvent.MobilityOptionsDetail -> listOf(mainState.mobilityOptionsId)
                is BookingEvent.RidePlanning -> listOfNotNull(mainState.pickUpStop?.id, mainState.dropOffStop?.id)
                else -> listOf<String>().also { Logger.e("mainState should be either StationOptionsDetail or MobilityOptionsDetail") }
            }

    /**
     * Only the two detail states are checked. Example: MobilityOptionsDetail with id "x" while no
     * loaded option has id "x" resets the state to Empty and zooms to fit. If "x" is present, its
     * area is focused.
     */
    private fun checkVehicleAvailability(mainState: BookingEvent, mobilityOptions: List<BeldeLin>) {
        hasAvailableOptions(mainState, mobilityOptions).let {
            when {
                mainState !is BookingEvent.MobilityOptionsDetail &&
                        mainState !is BookingEvent.StationOptionsDetail -> Unit
                it -> {
                    selectMobilityOptions(selectedOptionIds(mainState))
                }
                else -> {
                    perform {
                        setMainState(BookingEvent.Empty)
                        showVehicleIsNotAvailableError()
                    }
                }
            }
        }
    }

    /**
     * The area list is shown first, then each id is focused in order, and finally the map is
     * centred on the user.
     */
    private fun selectMobilityOptions(ids: List<String>) {
        perform {
            view?.showAreaList()
            ids.forEach {
                view?.focusArea(it)
            }
            view?.centerOnUser()
        }
    }

    private suspend fun setMainState(mainState: BookingEvent) = await { setMainStateUseCase.updateState(mainState) }

    private fun showVehicleIsNotAvailableError() {
        perform {
            view?.zoomToFit()
        }
    }

    /**
     * Background polling job. When it is null or no longer active, the next start launches a new
     * one.
     */
    private var mapJob: Job? = null
    /**
     * Set when the subscription coroutine begins and cleared when it completes, so onMapReady can
     * subscribe again afterwards.
     */
    private var subscribed: Boolean = false

    private fun isJobInactive(job: Job?): Boolean = job == null || !job.isActive

    private fun startMapJobIfNeeded() {
        // launchIn collects with no action, so the loads still run but their values are dropped.
        // This collection is separate from the one inside the marker subscription.
        if (isJobInactive(mapJob)) mapJob = mobilityOptionsStream.launchIn(backgroundScope)
    }

    private fun cancelMapJob() {
        mapJob?.cancel()
        // Clearing the reference makes the next start check see no job and launch a fresh one.
        mapJob = null
    }

    /**
     * combine emits only after the service, main state and options streams have each emitted once.
     * After that, any one of them changing rebuilds the full marker list.
     */
    private fun subscribeToMainStateAndServiceMarkers(): DisposableHandle =
            launchBackground {
                subscribed = true

                combine(
                        getUserServiceStream(),
                        getMainStateStreamUseCase.getMainState(),
                        mobilityOptionsStream) { service, mainState, mobilityOptions ->

                    handleMainStateChange(mainState)

                    val markers = filterOptionsForState(mobilityOptions, mainState)
                            .toMapMarkers(isScheduled = isServiceEnabled())
                            .plus(getCachedPois().toPoiMapMarkers())

                    // Availability checks and strategy handling run only in the callback, so they
                    // act on markers the view has already shown.
                    view?.showMarkers(markers) {
                        perform {
                            checkVehicleAvailability(mainState, mobilityOptions)
                            await { applyMainState(service, mainState) }
                        }
                    }
                }.collect()
            }.invokeOnCompletion {
                subscribed = false
            }

    private suspend fun updateCachedPois() = await { getPoisUseCase.getPoisState() }

    /**
     * The pickup match is tested first, so a stop that is both pickup and drop-off is tagged
     * ORIGIN. Stations and other option kinds pass through unchanged.
     */
    private fun applyRideSelection(mobilityOptions: List<BeldeLin>, ridePlanning: BookingEvent.RidePlanning) =
            mobilityOptions.map { beldeLin ->
                when {
                    beldeLin is BeldeLin.Stop && beldeLin.beldeLinId == ridePlanning.pickUpStop?.id -> {
                        beldeLin.copy(stopPurpose = BeldeLin.StopPurpose.ORIGIN)
                    }
                    beldeLin is BeldeLin.Stop && beldeLin.beldeLinId == ridePlanning.dropOffStop?.id -> {
                        beldeLin.copy(stopPurpose = BeldeLin.StopPurpose.DESTINY)
                    }
                    else -> {
                        beldeLin
                    }
                }
            }

    fun onMapMarkerTapped(marker: MapItem) {
        perform {
            // Tapping the marker that is already selected clears the selection instead of
            // reopening its detail.
            if (marker.isSelected()) {
                setMainState(BookingEvent.Empty)
                return@perform
            }
            val mainState: BookingEvent = when (marker) {
                is StationMapMarker ->
                    BookingEvent.StationOptionsDetail(
                        stationOptionsId = marker.beldeLinId,
                        stationType = marker.stationType,
                        stationId = marker.stationId,
                        latitude = marker.latitude,
                        longitude = marker.longitude
                    )
                is VehicleMapMarker -> BookingEvent.MobilityOptionsDetail(
                    mobilityOptionsId = marker.id,
                    mobilityOptionsType = MapItemKind.VEHICLE,
                    vehicleId = marker.vehicleId,
                    vehicleType = marker.vehicleType,
                    vehicleGroupId = marker.vehicleGroupId,
                    latitude = marker.latitude,
                    longitude = marker.longitude
                )
                is StopMapMarker -> getAlvaLinState(marker)
                is PoiMapMarker -> BookingEvent.PoiDetail(marker.id, marker.latitude, marker.longitude)
                else -> {
                    // Unsupported marker types are reported to crash reporting, and the selection
                    // is reset to Empty.
                    exceptionReport.recordException(IllegalStateException("Map marker: $marker not supported"))
                    BookingEvent.Empty
                }
            }
            setMainState(mainState)
        }
    }

    /**
     * Polling starts only when the stored state is Empty or MobilityOptionsDetail. Other states,
     * and a failed state read, call checkReceiver instead.
     */
    override fun onStart() {
        perform {
            (getMainState() as? Result.Success)?.value?.let {
                if (it is BookingEvent.Empty || it is BookingEvent.MobilityOptionsDetail) {
                    startMapJobIfNeeded()
                } else {
                    checkReceiver()
                }
            } ?: checkReceiver()
        }
    }

    /**
     * Only polling stops here. The marker subscription stays active.
     */
    override fun onStop() = cancelMapJob()

    fun onMapReady() {
        perform {
            // Tracked on every map-ready call, even when the subscription already exists.
            trackScreen(ScreenRoute("Main - Map"), tracker)
            if (!subscribed) {
                subscribeToMainStateAndServiceMarkers()
            }
        }
    }

    fun onMapTapped() {
        perform {
            // A failed state read is treated as Empty, so the tap clears the state. During ride
            // planning a map tap keeps the selected stops.
            when (val mainState = (getMainState() as? Result.Success)?.value ?: BookingEvent.Empty) {
                is BookingEvent.RidePlanning -> {
                    checkReceiver()
                }
                else -> setMainState(BookingEvent.Empty)
            }
        }
    }

    override fun onViewAttached(firstTime: Boolean) {
        // The map is cleared only on the first attach, so reattaching keeps the markers already
        // drawn.
        if (firstTime) {
            view?.clearMap()
        }
    }

    // endregion

    companion object
}

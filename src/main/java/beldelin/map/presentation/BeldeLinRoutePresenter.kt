/*
 * Keeps a map view's route overlay in step with the booking flow. subscribeToMainState combines
 * three streams, and each emission either renders a route once, restarts a single ticker-driven
 * polling job, or clears the overlay. Every render goes through renderRoute, which chains origin
 * lookup, route fetch, polyline decoding and a fresh main-state check, then draws, tracks and
 * centers. The only state shared between emissions is the routePolling job, and the old job is
 * always cancelled before a new one is assigned.
 */
package beldelin.map.presentation

import app.analytics.Analytics
import analytics.events.VehicleEvent
import app.booking24.BookingWithStationUseCase as FetchBookingWithStationUseCase
import app.booking24.BookingWithVehicleUseCase as FetchBookingWithVehicleUseCase
import app.config.requireConfiguration
import app.domain.usecase.GetMainStateUseCase
import app.domain.usecase.ObserveMainStateUseCase
import app.domain.usecase.ObserveSettingsStateUseCase
import app.format.DurationFormatter
import app.domain.usecase2.BalanceUseCase as GetLastKnownLocationUseCase
import app.map4.LatLng2 as Coordinates
import app.mapper5.toCoordinates
import app.mobility.ActivationState
import app.mobility.BookingEvent
import app.model.ServiceCategory
import result.Result2 as Result
import result.toResult2
import app.route2.Route
import app.routing.GetRouteUseCase
import app.threading.UseCaseFactory
import app.ui.lifecycle.LifecycleOwnerContract
import auth.usecase.ObserveSessionUseCase
import errors.AppError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.Logger
import presentation.LifecyclePresenter
import app.analytics.Tracker

// Draws the walking route from the user's last known location to a vehicle or a station on the map widget.
// Follows the main state, the selected user service (its modality) and the find-vehicle status.
// While a booking is in progress, the route is refreshed on every tick of the route ticker flows.
// When the trip is activated, the route is removed and then polled towards the vehicle's last known activated location.
class BeldeLinRoutePresenter(
    private val backgroundScope: CoroutineScope,
    private val selectedUserServiceStreamUseCase: ObserveSessionUseCase,
    private val getMainStateUseCase: GetMainStateUseCase,
    private val getMainStateStreamUseCase: ObserveMainStateUseCase,
    private val getFootRouteUseCase: GetRouteUseCase,
    private val getLastKnownLocationUseCase: GetLastKnownLocationUseCase,
    private val getBookingWithVehicleUseCase: FetchBookingWithVehicleUseCase,
    private val getBookingWithStationUseCase: FetchBookingWithStationUseCase,
    private val getFindVehicleStatusStreamUseCase: ObserveSettingsStateUseCase,
    private val tracker: Tracker,
    private val timeFormatter: DurationFormatter,
    private val vehicleRouteTickerFlow: () -> Flow<Unit> = UseCaseFactory.tickerFlow(requireConfiguration().ROUTE_REFRESH_POLLING_DELAY_MS),
    private val stationRouteTickerFlow: () -> Flow<Unit> = UseCaseFactory.tickerFlow(requireConfiguration().ROUTE_REFRESH_POLLING_DELAY_MS)
) : LifecyclePresenter<BeldeLinRoutePresenter.View>(backgroundScope = backgroundScope) {

    /**
     * Callbacks the presenter drives: drawRoute and showRoute put a polyline on screen, clearRoute
     * removes it, and the center methods move the camera.
     */
    interface View : LifecycleOwnerContract {
        fun drawRoute(polyline: List<Coordinates>)
        fun centerBetween(userLocation: Coordinates, poiLocation: Coordinates)
        fun centerOn(coordinate: Coordinates)
        fun clearRoute()
        fun showRoute(polyline: List<Coordinates>, duration: String)
    }

    companion object {}

    /**
     * Subscribes only on the first attach, so reattaching the same view does not add a second
     * collector of the combined streams.
     */
    override fun onViewAttached(firstTime: Boolean) {
        if (firstTime) {
            subscribeToMainState()
        }
    }

    /**
     * Pairs a fetched route with its decoded points so that rendering can read the duration and
     * the drawable polyline together.
     */
    data class RouteWithPolyline(val route: Route, val polyline: List<Coordinates>) {
        /**
         * The threshold is strict: a duration of 5 counts as long and gets showRoute, while 4 only
         * gets drawRoute.
         */
        val isLongRoute = route.duration > 4

        companion object
    }

    /**
     * Frames both the user and the target when an origin is available; if the origin lookup fails,
     * the camera centers on the target alone.
     */
    private suspend fun centerRouteInBounds(location: Coordinates) {
        when (val originOutcome = fetchLastKnownLocationAsync()) {
            is Result.Success -> view?.centerBetween(originOutcome.value, location)
            is Result.Failure -> view?.centerOn(location)
        }
    }

    private suspend fun fetchBookingWithStation(bookingId: String) = await { getBookingWithStationUseCase.loadBookingWithStation(bookingId) }

    /**
     * Converts a successful value with toCoordinates and passes any error through unchanged, so
     * callers can still inspect AppError.
     */
    private suspend fun fetchLastKnownLocationAsync() = await {
        when (val locationOutcome = getLastKnownLocationUseCase.getBalance().toResult2()) {
            is Result.Success -> Result.Success(locationOutcome.value.toCoordinates())
            is Result.Failure -> Result.Failure(locationOutcome.error)
        }
    }

    private suspend fun fetchMainState() = await { getMainStateUseCase.getMainStateValue().toResult2() }

    private suspend fun fetchRoute(from: Coordinates, to: Coordinates) =
        await { getFootRouteUseCase.getRoute(from, to).toResult2() }

    /**
     * Needs the origin before it can ask for a route. Every failure is collapsed to Unit, and only
     * a failed origin lookup is logged.
     */
    private suspend fun fetchRouteFrom(location: Coordinates): Result<Unit, Route> = await {
        when (val originOutcome = fetchLastKnownLocationAsync()) {
            is Result.Success -> {
                when (val destination = fetchRoute(originOutcome.value, location)) {
                    is Result.Success -> Result.Success(destination.value)
                    is Result.Failure -> Result.Failure(Unit)
                }
            }
            is Result.Failure -> {
                // Only SystemError is logged; other origin errors fail without a log line.
                when (val error = originOutcome.error) {
                    is AppError.SystemError -> Logger.error("Error getting last known Location ${error.msg}")
                    else -> {}
                }
                Result.Failure(Unit)
            }
        }
    }

    private suspend fun fetchVehicleBookingById(bookingId: String) =
        await { getBookingWithVehicleUseCase.loadBookingWithVehicle(bookingId) }

    private fun removeRouteOverlay() = perform {
        view?.clearRoute()
    }

    /**
     * Any failed step (route, decoding, or a state that no longer allows a route) ends in the
     * Failure branch, which clears the overlay instead of drawing.
     */
    private fun renderRoute(
        vehicleId: String,
        location: Coordinates,
        track: Boolean = false,
    ) = perform {
        val routeWithPolyline = when (val route = fetchRouteFrom(location)) {
            is Result.Success -> {
                when (val polyline = decodePolyline(route.value.polyline)) {
                    is Result.Success -> {
                        val routeWithPolyline = RouteWithPolyline(route.value, polyline.value)
                        // Re-reads the main state after the route arrives, so a route fetched for
                        // a state that has since changed is not drawn.
                        when (validStateForRenderRoute()) {
                            is Result.Success -> Result.Success(routeWithPolyline)
                            is Result.Failure -> Result.Failure(Unit)
                        }
                    }
                    is Result.Failure -> Result.Failure(Unit)
                }
            }
            is Result.Failure -> Result.Failure(Unit)
        }
        when (routeWithPolyline) {
            is Result.Success -> {
                // Only the one-shot detail renders pass track = true; polling renders use the
                // default false, so ticks emit no analytics.
                if (track) {
                    Analytics.track(
                        VehicleEvent(
                            screen = "Main - Map",
                            beldeLinId = vehicleId,
                            eta = routeWithPolyline.value.route.duration,
                            latitude = location.latitude,
                            longitude = location.longitude,
                        ),
                        tracker,
                    )
                }
                view?.drawRoute(routeWithPolyline.value.polyline)
                if (routeWithPolyline.value.isLongRoute) {
                    view?.showRoute(
                        routeWithPolyline.value.polyline,
                        timeFormatter.formatMinutes(routeWithPolyline.value.route.duration),
                    )
                }
            }
            is Result.Failure -> {
                // The failure event carries the same fields as the success event except eta,
                // because no route duration exists here.
                if (track) Analytics.track(
                    VehicleEvent(
                        screen = "Main - Map",
                        beldeLinId = vehicleId,
                        latitude = location.latitude,
                        longitude = location.longitude,
                    ),
                    tracker,
                )
                view?.clearRoute()
            }
        }
        // Runs on both branches, so the camera still frames the target after a failed route has
        // cleared the overlay.
        centerRouteInBounds(location)
    }

    /**
     * Each tick reloads the booking by id and routes to its station marker. A failed load is
     * logged and retried on the next tick; the job is not stopped.
     */
    private fun startStationRoutePolling(bookingId: String): Job =
        stationRouteTickerFlow()
            .onEach {
                when (val bookingWithVehicle = fetchBookingWithStation(bookingId)) {
                    is Result.Success -> {
                        renderRoute(
                            bookingWithVehicle.value.stationId,
                            bookingWithVehicle.value.toMapMarkerFromStation(),
                        )
                    }
                    is Result.Failure -> Logger.error("Error getting vehicle Booking With Station id: $bookingId")
                }
            }
            .launchIn(backgroundScope)

    /**
     * Same loop as station polling, but it routes to the booking's vehicle point and tracks with
     * vehicleId.
     */
    private fun startVehicleRoutePolling(bookingId: String): Job =
        vehicleRouteTickerFlow()
            .onEach {
                when (val bookingWithVehicle = fetchVehicleBookingById(bookingId)) {
                    is Result.Success -> {
                        renderRoute(
                            bookingWithVehicle.value.vehicleId,
                            bookingWithVehicle.value.toMapMarkerFromPoint(),
                        )
                    }
                    is Result.Failure -> Logger.error("Error getting vehicle Booking With Vehicle id: $bookingId")
                }
            }
            .launchIn(backgroundScope)

    /**
     * Does not reload anything. Every tick routes to the same fixed location, while the origin
     * lookup inside renderRoute still refreshes each time.
     */
    private fun startVehicleRoutePollingAt(vehicleId: String, vehicleLocation: Coordinates): Job =
        vehicleRouteTickerFlow()
            .onEach {
                renderRoute(
                    vehicleId,
                    Coordinates(
                        vehicleLocation.latitude,
                        vehicleLocation.longitude,
                    ),
                )
            }
            .launchIn(backgroundScope)

    /**
     * Returns null so that `routePolling = routePolling.stopRoutePolling()` cancels and clears the
     * reference in one step; a null receiver just yields null.
     */
    private fun Job?.stopRoutePolling(): Nothing? {
        this?.cancel()
        return null
    }

    /**
     * combine emits only after all three streams have produced a value, and again whenever any one
     * of them emits. The lambda therefore reruns, for example, when only findVehicleStatus
     * changes.
     */
    private fun subscribeToMainState() {
        launchBackground {
            // Local to this collector, so it outlives single emissions and holds at most one live
            // polling job.
            var routePolling: Job? = null
            combine(
                getMainStateStreamUseCase.getMainState(),
                selectedUserServiceStreamUseCase.observeSession(),
                getFindVehicleStatusStreamUseCase.getState(),
            ) { mainState, userService, findVehicleStatus ->
                when (mainState) {
                    is BookingEvent.MobilityOptionsDetail -> {
                        // The detail states render once with tracking and then stop any polling
                        // left from an earlier state.
                        renderRoute(
                            mainState.vehicleId,
                            mainState.toMapMarker(),
                            true,
                        )
                        routePolling = routePolling.stopRoutePolling()
                    }
                    is BookingEvent.StationOptionsDetail -> {
                        renderRoute(
                            mainState.stationId,
                            mainState.toMapMarkerFromHub(),
                            true,
                        )
                        routePolling = routePolling.stopRoutePolling()
                    }
                    is BookingEvent.PreparationStarted -> {
                        // The old job is cancelled first so that two tickers never render at the
                        // same time; the next line overwrites the reference.
                        routePolling.stopRoutePolling()
                        routePolling = startStationRoutePolling(mainState.bookingId)
                    }
                    is BookingEvent.PreparationFinished -> {
                        routePolling.stopRoutePolling()
                        routePolling = startStationRoutePolling(mainState.bookingId)
                    }
                    is BookingEvent.ReservationReady -> {
                        routePolling.stopRoutePolling()
                        // SHARING polls towards the vehicle and RIDE_HAILING towards the station.
                        // A null userService, or any other modality, leaves no polling running.
                        routePolling = when (userService?.modality) {
                            ServiceCategory.SHARING -> startVehicleRoutePolling(mainState.bookingId)
                            ServiceCategory.RIDE_HAILING -> startStationRoutePolling(mainState.bookingId)
                            else -> null
                        }
                    }
                    is BookingEvent.TripActivated -> {
                        // The overlay is only touched for the two listed activation states; the
                        // branch depends on findVehicleStatus, which is why that stream is
                        // combined here.
                        when (findVehicleStatus) {
                            ActivationState.ACTIVATED -> {
                                // With a missing latitude or longitude, no polling runs.
                                val activatedLat = mainState.vehicleLat
                                val activatedLon = mainState.vehicleLon
                                routePolling.stopRoutePolling()
                                // Clears the old route before polling starts, so nothing stale
                                // stays visible until the first tick renders.
                                removeRouteOverlay()
                                routePolling = if (activatedLat != null && activatedLon != null) {
                                    startVehicleRoutePollingAt(mainState.vehicleId, Coordinates(activatedLat, activatedLon))
                                } else {
                                    null
                                }
                            }
                            // Stops polling and clears the overlay without starting any new
                            // render.
                            ActivationState.DEACTIVATED -> {
                                removeRouteOverlay()
                                routePolling = routePolling.stopRoutePolling()
                            }
                        }
                    }
                    else -> {
                        // Every state not matched above removes the overlay and ends polling, so
                        // leaving the booking flow leaves no route behind.
                        removeRouteOverlay()
                        routePolling = routePolling.stopRoutePolling()
                    }
                }
            }.collect()
        }
    }

    /**
     * Accepts exactly the six states for which subscribeToMainState draws or polls. A failed
     * main-state fetch also counts as invalid, so nothing is drawn.
     */
    private suspend fun validStateForRenderRoute(): Result<Unit, Unit> = when (val mainState = fetchMainState()) {
        is Result.Success ->
            when (mainState.value) {
                is BookingEvent.MobilityOptionsDetail,
                is BookingEvent.StationOptionsDetail,
                is BookingEvent.PreparationStarted,
                is BookingEvent.PreparationFinished,
                is BookingEvent.ReservationReady,
                is BookingEvent.TripActivated,
                -> Result.Success(Unit)
                else -> Result.Failure(Unit)
            }
        is Result.Failure -> Result.Failure(Unit)
    }

    /**
     * A decoder exception becomes a Failure, so a malformed polyline string leads renderRoute to
     * clear the overlay instead of propagating the exception.
     */
    private suspend fun decodePolyline(polyline: String): Result<Unit, List<Coordinates>> = await {
        try {
            Result.Success(app.map4.staticmap.decodePolyline(polyline))
        } catch (e: Exception) {
            Result.Failure(Unit)
        }
    }
}

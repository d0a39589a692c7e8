/*
 * Draws the map for an active trip by following a settings-state stream. Each ACTIVATED value
 * places a marker at the trip's vehicle position and focuses it. Each DEACTIVATED value returns
 * the map to the area list. Other values are ignored. The user service is kept only to decide
 * whether the deactivated view also shows the load error.
 */
package app.map.strategy

import app.booking23.BeldeLin
import app.domain.usecase.ObserveSettingsStateUseCase
import app.map.toMapMarkers
import app.mobility.ActivationState
import app.mobility.BookingEvent
import app.model.ServiceCategory
import app.model.TripType
import app.model.UserService
import app.model.VehicleRentalMode
import app.threading.UseCaseFactory.runInBackground
import beldelin.map.presentation.BeldeLinMapView

class MapMarkerTripActivatedStrategy(
    private val service: UserService,
    private val getFindVehicleStatusStreamUseCase: ObserveSettingsStateUseCase,
) : MapMarkerStrategy<BookingEvent.TripActivated> {
    override suspend fun handle(
        state: BookingEvent.TripActivated,
        view: BeldeLinMapView,
    ) {
        runInBackground {
            getFindVehicleStatusStreamUseCase.getState().collect {
                when (it) {
                    ActivationState.ACTIVATED -> view.showActivatedMarker(state)
                    ActivationState.DEACTIVATED -> view.showDeactivatedMarker()
                    else -> {}
                }
            }
        }
    }

    private fun BeldeLinMapView.showDeactivatedMarker() {
        showAreaList()

        if (!isOneWayStationTrip(service))
            showLoadError()
        centerOnUser()
    }

    /**
     * True only for a station-based service that is neither a round trip nor ride hailing. For
     * example, STATION_BASED with ROUND_TRIP gives false, so the deactivated view calls
     * showLoadError.
     */
    private fun isOneWayStationTrip(service: UserService): Boolean {
        return service.serviceType == VehicleRentalMode.STATION_BASED && service.tripTopology != TripType.ROUND_TRIP && service.modality != ServiceCategory.RIDE_HAILING
    }

    private fun BeldeLinMapView.showActivatedMarker(
        state: BookingEvent.TripActivated,
    ) {
        val vehicleGroupId = state.vehicleGroupId
        val vehicleId = state.vehicleId
        // A missing coordinate leaves the marker out.
        val lat = state.vehicleLat ?: return
        val lon = state.vehicleLon ?: return

        // Placeholder marker built from the trip's vehicle position
        val vehicleMarker = BeldeLin.Car(
            id = "NO_ID",
            carId = vehicleId,
            vehicleGroupId = vehicleGroupId,
            latitude = lat,
            longitude = lon,
            gauge = 100
        )
        // The trailing block focuses the area keyed by the marker's beldeLinId, then centers the
        // map on the user.
        showMarkers(
            listOf(
                vehicleMarker
            ).toMapMarkers()
        ) {
            focusArea(vehicleMarker.beldeLinId)
            centerOnUser()
        }
    }

    companion object
}

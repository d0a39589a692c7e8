/*
 * Shows the marker for a ready reservation and picks its source by service modality. Ride hailing
 * loads the booking with its station and marks the origin, adding a vehicle marker when the event
 * carries both coordinates. Sharing loads the vehicle tied to the booking and marks it as a
 * BeldeLin item, and any other modality changes nothing. Both loads go through
 * UseCaseFactory.runInBackground and return an Outcome whose failure side is only logged with the
 * booking id.
 */
package app.map.strategy

import app.mapper5.toBeldeLin
import app.mapper5.toStationOrigin
import app.booking23.BookingState
import app.booking23.BookingWithStation
import app.booking23.BeldeLin
import app.booking24.BookingWithStationUseCase
import app.map4.LatLng2 as Coordinates
import logging.Logger as AppLogger
import app.map.VehicleMarker
import app.map.icon.VehicleIcon
import app.map.toMapMarkers
import app.mobility.BookingEvent.ReservationReady
import app.model.ServiceCategory
import app.model.UserService
import app.model.isScheduledService
import result.Result2 as Outcome
import app.threading.UseCaseFactory
import app.ui.util.doNothing
import auth.usecase.ObserveSessionUseCase
import beldelin.map.presentation.BeldeLinMapView
import app.domain.usecase.GetVehicleFromBookingIdUseCase
import vehicle2.Vehicle
import vehicle2.VehicleState

internal class ReservationReadyStrategy(
    private val service: UserService,
    private val getBookingWithStationUseCase: BookingWithStationUseCase,
    private val getVehicleFromBookingIdUseCase: GetVehicleFromBookingIdUseCase,
    private val selectedUserServiceStreamUseCase: ObserveSessionUseCase,
) : MapMarkerStrategy<ReservationReady> {

    override suspend fun handle(state: ReservationReady, view: BeldeLinMapView) {
        when (service.modality) {
            // Here the modality decides which use case is called at all, not only how the result
            // is mapped as in the preparation strategy.
            ServiceCategory.RIDE_HAILING -> fetchBookingWithStation(state.bookingId).fold(
                onSuccess = { bookingWithStation ->
                    val beldeLinItem = bookingWithStation.toStationOrigin()
                    UseCaseFactory.launch {
                        val listOfStations = listOf(beldeLinItem).toMapMarkers(
                            isServiceSelected(),
                        )
                        view.showMarkers(listOfStations) {
                            val vehicleLat = state.vehicleLat
                            val vehicleLon = state.vehicleLon
                            // Both coordinates must be present. With a latitude of 52.1 and a null
                            // longitude, no vehicle marker is drawn, yet the focusing and
                            // centering below still happen.
                            if (vehicleLat != null && vehicleLon != null) {
                                val vehicleMarker = VehicleMarker(
                                    position = Coordinates(vehicleLat, vehicleLon),
                                    icon = VehicleIcon.DEFAULT,
                                )
                                view.showVehicle(vehicleMarker)
                            }
                            // Focus goes to the origin station, not the vehicle, and centering on
                            // the user comes after it.
                            view.focusArea(beldeLinItem.beldeLinId)
                            view.centerOnUser()
                        }
                    }
                },
                onFailure = { bookingState ->
                    AppLogger.error("Error booking not found: ${state.bookingId}")
                },
            )
            // Sharing has no station to load, so the vehicle found for the booking is itself
            // turned into the marker item.
            ServiceCategory.SHARING -> fetchVehicleByBookingId(state.bookingId).fold(
                onSuccess = { vehicle ->
                    val beldeLinItem: BeldeLin = vehicle.toBeldeLin()
                    UseCaseFactory.launch {
                        val listOfStations = listOf(beldeLinItem).toMapMarkers(
                            isServiceSelected(),
                        )
                        view.showMarkers(listOfStations) {
                            view.focusArea(beldeLinItem.beldeLinId)
                            view.centerOnUser()
                        }
                    }
                },
                onFailure = { vehicleState ->
                    AppLogger.error("Error booking not found: ${state.bookingId}")
                },
            )
            else -> doNothing()
        }
    }

    private suspend fun fetchBookingWithStation(bookingId: String): Outcome<BookingState, BookingWithStation> {
        return UseCaseFactory.runInBackground {
            getBookingWithStationUseCase.loadBookingWithStation(bookingId)
        }
    }

    private suspend fun fetchVehicleByBookingId(bookingId: String): Outcome<VehicleState, Vehicle> {
        return UseCaseFactory.runInBackground {
            getVehicleFromBookingIdUseCase.getVehicleFromBookingId(bookingId)
        }
    }

    /**
     * This is the same one-off read of the session value as in the preparation strategy, and the
     * flag feeds toMapMarkers for both modalities.
     */
    fun isServiceSelected(): Boolean {
        val service = selectedUserServiceStreamUseCase.observeSession().value
        return service.isScheduledService()
    }
}

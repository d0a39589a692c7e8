/*
 * Draws the single marker for a booking whose preparation has finished. It first loads the booking
 * with its station through runInScope and branches on the result. The service's modality decides
 * whether the booking's origin or its station becomes the marker. The focus and recentering then
 * target that marker's id. A failed load only logs the booking id.
 */
package app.map.strategy

import app.booking24.BookingWithStationUseCase
import logging.Logger as Logger2
import app.map.VehicleMarker
import app.map.icon.MarkerIcons
import app.map.toMapMarkers
import app.map4.LatLng2
import app.mapper5.toStationItem
import app.mapper5.toStationOrigin
import app.mobility.BookingEvent
import app.model.ServiceCategory
import app.model.UserService
import app.model.isScheduledService
import result.Result2
import app.threading.UseCaseFactory
import auth.usecase.ObserveSessionUseCase
import beldelin.map.presentation.BeldeLinMapView

internal class MapMarkerPreparationFinishedStrategy(
    private val service: UserService,
    private val getBookingWithStationUseCase: BookingWithStationUseCase,
    private val selectedUserServiceStreamUseCase: ObserveSessionUseCase
) : MapMarkerStrategy<BookingEvent.PreparationFinished> {

    /**
     * Returns the use case's Result2, so handle can branch on success or failure before any view
     * call is made.
     */
    private suspend fun getBookingWithStation(bookingId: String) =
        UseCaseFactory.runInScope {
            getBookingWithStationUseCase.loadBookingWithStation(bookingId)
        }

    /**
     * Reads the session's current value instead of collecting the stream, so each marker list gets
     * the flag as it stands at that moment.
     */
    fun isSelectedServiceReady() = selectedUserServiceStreamUseCase.observeSession().value.isScheduledService()

    override suspend fun handle(state: BookingEvent.PreparationFinished, view: BeldeLinMapView) {
        when (val result = getBookingWithStation(state.bookingId)) {
            is Result2.Success -> {
                val bookingWithStation = result.value
                // RIDE_HAILING marks the booking's origin, and every other modality marks the
                // station.
                when (service.modality) {
                    ServiceCategory.RIDE_HAILING -> {
                        val origin = bookingWithStation.toStationOrigin()
                        UseCaseFactory.launchInScope {
                            val markers = listOf(origin).toMapMarkers(isSelectedServiceReady())
                            // Vehicle, focus and recentering sit in the callback given to
                            // showMarkers, so they run only when the view invokes it.
                            view.showMarkers(markers) {
                                // Show the vehicle only when the event carries its coordinates
                                val lat = state.vehicleLat
                                val lon = state.vehicleLon
                                // If either coordinate is missing, the vehicle marker is skipped,
                                // but the area focus and recentering still run.
                                if (lat != null && lon != null) {
                                    view.showVehicle(
                                        VehicleMarker(LatLng2(latitude = lat, longitude = lon), MarkerIcons.VEHICLE)
                                    )
                                }
                                view.focusArea(origin.id)
                                view.centerOnUser()
                            }
                        }
                    }

                    else -> {
                        val station = bookingWithStation.toStationItem()
                        UseCaseFactory.launchInScope {
                            val markers = listOf(station).toMapMarkers(isSelectedServiceReady())
                            view.showMarkers(markers) {
                                view.focusArea(station.id)
                                view.centerOnUser()
                            }
                        }
                    }
                }
            }

            is Result2.Failure -> {
                val bookingState = result.value
                // Only the booking id is logged. The view is left unchanged and nothing is
                // rethrown to the caller.
                Logger2.error("Error booking not found: ${state.bookingId}")
            }
        }
    }
}

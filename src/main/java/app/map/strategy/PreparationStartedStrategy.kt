/*
 * Shows the one station tied to a booking once its preparation has started. handle loads the
 * booking with its station through fetchBookingWithStation and maps it to a single BeldeLin item.
 * It turns that one-item list into markers, using the session's scheduled-service flag, and asks
 * the view to show them, then focus and center. A failed load only logs the booking id and leaves
 * the view as it was.
 */
package app.map.strategy

import app.mapper5.toStationItem
import app.mapper5.toStationOrigin
import app.booking23.BookingState
import app.booking23.BookingWithStation
import app.booking23.BeldeLin
import app.booking24.BookingWithStationUseCase
import logging.Logger as AppLogger
import app.map.toMapMarkers
import app.mobility.BookingEvent.PreparationStarted
import app.model.ServiceCategory
import app.model.UserService
import app.model.isScheduledService
import result.Result2 as Outcome
import app.threading.UseCaseFactory
import auth.usecase.ObserveSessionUseCase
import beldelin.map.presentation.BeldeLinMapView

internal class PreparationStartedStrategy(
    private val service: UserService,
    private val getBookingWithStationUseCase: BookingWithStationUseCase,
    private val selectedUserServiceStreamUseCase: ObserveSessionUseCase,
) : MapMarkerStrategy<PreparationStarted> {

    override suspend fun handle(state: PreparationStarted, view: BeldeLinMapView) {
        fetchBookingWithStation(state.bookingId).fold(
            onSuccess = { bookingWithStation ->
                val beldeLinItem: BeldeLin = when (service.modality) {
                    ServiceCategory.RIDE_HAILING -> bookingWithStation.toStationOrigin()
                    else -> bookingWithStation.toStationItem()
                }

                UseCaseFactory.launch {
                    // The flag from isServiceSelected is read here, inside the launched block, at
                    // the moment the markers are built.
                    val listOfStations = listOf(beldeLinItem).toMapMarkers(
                        isServiceSelected(),
                    )
                    // Focusing and centering are passed to showMarkers as a block instead of being
                    // called after it, so they go with that call.
                    view.showMarkers(listOfStations) {
                        view.focusArea(beldeLinItem.beldeLinId)
                        view.centerOnUser()
                    }
                }
            },
            onFailure = {
                AppLogger.error("Error booking not found: ${state.bookingId}")
            },
        )
    }

    private suspend fun fetchBookingWithStation(bookingId: String): Outcome<BookingState, BookingWithStation> {
        return UseCaseFactory.runInBackground {
            getBookingWithStationUseCase.loadBookingWithStation(bookingId)
        }
    }

    /**
     * Reads the session stream's current value once, without subscribing, and reports whether it
     * is a scheduled service.
     */
    fun isServiceSelected(): Boolean {
        val service = selectedUserServiceStreamUseCase.observeSession().value
        return service.isScheduledService()
    }
}

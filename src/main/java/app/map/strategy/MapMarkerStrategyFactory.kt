/*
 * Maps each booking event to a freshly built map-marker strategy, whose handle the caller then
 * runs with the view. Only the strategies that need them receive the user service and use cases.
 * The booking-with-station and session use cases go to the preparation and reservation strategies.
 * The vehicle lookup goes only to ReservationReadyStrategy, and the settings-state stream only to
 * the trip-activated strategy.
 */
package app.map.strategy

import app.booking24.BookingWithStationUseCase
import app.domain.usecase.ObserveSettingsStateUseCase
import app.mobility.BookingEvent
import app.model.UserService
import auth.usecase.ObserveSessionUseCase
import app.domain.usecase.GetVehicleFromBookingIdUseCase

class MapMarkerStrategyFactory(
    private val getBookingWithStationUseCase: BookingWithStationUseCase,
    private val getVehicleFromBookingIdUseCase: GetVehicleFromBookingIdUseCase,
    private val selectedUserServiceStreamUseCase: ObserveSessionUseCase,
    private val getFindVehicleStatusStreamUseCase: ObserveSettingsStateUseCase,
) {
    /**
     * The cast erases the event subtype, so handle must be given the same event that was passed to
     * createStrategy. Any other subtype fails with a ClassCastException at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    fun createStrategy(
        state: BookingEvent,
        service: UserService
    ): MapMarkerStrategy<BookingEvent> {
        // With no else branch this when must be exhaustive, so a new BookingEvent subtype won't
        // compile until it is given a strategy here.
        return when (state) {
            BookingEvent.Empty -> MapMarkerIdleStrategy()
            is BookingEvent.StationOptionsDetail -> MapMarkerStationOptionsDetailStrategy()
            is BookingEvent.PoiDetail -> MapMarkerPoiDetailStrategy()
            is BookingEvent.MobilityOptionsDetail -> MapMarkerBeldeLinDetailStrategy()
            is BookingEvent.PreparationStarted -> PreparationStartedStrategy(
                service,
                getBookingWithStationUseCase,
                selectedUserServiceStreamUseCase
            )

            is BookingEvent.PreparationFinished -> MapMarkerPreparationFinishedStrategy(
                service,
                getBookingWithStationUseCase,
                selectedUserServiceStreamUseCase
            )

            is BookingEvent.ReservationReady -> ReservationReadyStrategy(
                service,
                getBookingWithStationUseCase,
                getVehicleFromBookingIdUseCase,
                selectedUserServiceStreamUseCase
            )

            is BookingEvent.RidePlanning -> RidePlanningStrategy()
            is BookingEvent.TripActivated -> MapMarkerTripActivatedStrategy(
                service,
                getFindVehicleStatusStreamUseCase
            )

            is BookingEvent.TripPaused -> MapMarkerTripPausedStrategy()
            is BookingEvent.Idle -> NoOpStrategy()
        } as MapMarkerStrategy<BookingEvent>
    }
}

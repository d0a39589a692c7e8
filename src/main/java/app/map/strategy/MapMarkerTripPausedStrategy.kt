package app.map.strategy

import app.mobility.BookingEvent
import app.threading.UseCaseFactory.runInBackground
import beldelin.map.presentation.BeldeLinMapView

/**
 * Strategy for showing map when the trip is paused
 */
class MapMarkerTripPausedStrategy : MapMarkerStrategy<BookingEvent.TripPaused> {
    /**
     * Shows the map markers when the trip are paused
     * Show default markers and focus the user location
     */
    override suspend fun handle(
        state: BookingEvent.TripPaused,
        view: BeldeLinMapView,
    ) {
        // Same steps as a deactivated trip, but the load error is always shown with no trip-type
        // check.
        runInBackground {
            view.showAreaList()
            view.showLoadError()
            view.centerOnUser()
        }
    }
}

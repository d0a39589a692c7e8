/*
 * Handles the station-options-detail event inside runInBackground: it hides the vehicle, lists the
 * areas, focuses the chosen station-options area and centers on the user.
 */
package app.map.strategy

import app.mobility.BookingEvent
import app.threading.UseCaseFactory.runInBackground
import beldelin.map.presentation.BeldeLinMapView

class MapMarkerStationOptionsDetailStrategy : MapMarkerStrategy<BookingEvent.StationOptionsDetail> {
    override suspend fun handle(
        state: BookingEvent.StationOptionsDetail,
        view: BeldeLinMapView,
    ) {
        runInBackground {
            view.hideVehicle()
            view.showAreaList()
            view.focusArea(state.stationOptionsId)
            view.centerOnUser()
        }
    }
}

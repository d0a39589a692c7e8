/*
 * Clears the markers and the vehicle, shows the area list, focuses whichever planned stops exist,
 * then centers on the user.
 */
package app.map.strategy

import app.mobility.BookingEvent.RidePlanning
import app.threading.UseCaseFactory
import beldelin.map.presentation.BeldeLinMapView

internal class RidePlanningStrategy : MapMarkerStrategy<RidePlanning> {
    override suspend fun handle(
        state: RidePlanning,
        view: BeldeLinMapView,
    ) {
        UseCaseFactory.launch {
            view.hideMarkers()
            view.hideVehicle()
            view.showAreaList()
            state.pickUpStop?.let {
                view.focusArea(it.id)
            }
            // When both stops are set, focusArea runs twice and the drop-off call comes last.
            state.dropOffStop?.let {
                view.focusArea(it.id)
            }
            view.centerOnUser()
        }
    }
}

/*
 * Handles the mobility-options detail event by hiding the vehicle, showing the area list, focusing
 * the area with the event's mobilityOptionsId and recentering on the user, in that order, inside
 * launchInScope.
 */
package app.map.strategy

import app.mobility.BookingEvent
import app.threading.UseCaseFactory
import beldelin.map.presentation.BeldeLinMapView

internal class MapMarkerBeldeLinDetailStrategy :
    MapMarkerStrategy<BookingEvent.MobilityOptionsDetail> {

    override suspend fun handle(state: BookingEvent.MobilityOptionsDetail, view: BeldeLinMapView) {
        UseCaseFactory.launchInScope {
            view.hideVehicle()
            view.showAreaList()
            view.focusArea(state.mobilityOptionsId)
            view.centerOnUser()
        }
    }
}

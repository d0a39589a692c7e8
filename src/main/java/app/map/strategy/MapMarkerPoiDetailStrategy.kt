/*
 * Handles the PoiDetail event with the same four view steps as the mobility-options detail
 * strategy, except that the focused area comes from poiId.
 */
package app.map.strategy

import app.mobility.BookingEvent
import app.threading.UseCaseFactory
import beldelin.map.presentation.BeldeLinMapView

internal class MapMarkerPoiDetailStrategy : MapMarkerStrategy<BookingEvent.PoiDetail> {

    override suspend fun handle(state: BookingEvent.PoiDetail, view: BeldeLinMapView) {
        UseCaseFactory.launchInScope {
            view.hideVehicle()
            view.showAreaList()
            view.focusArea(state.poiId)
            view.centerOnUser()
        }
    }
}

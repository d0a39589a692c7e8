/*
 * Resets the map for the empty booking event: it clears markers, shows the area list, hides the
 * vehicle and recenters on the user inside launchInScope.
 */
package app.map.strategy

import app.mobility.BookingEvent
import app.threading.UseCaseFactory
import beldelin.map.presentation.BeldeLinMapView

internal class MapMarkerIdleStrategy :
    MapMarkerStrategy<BookingEvent.Empty> {

    override suspend fun handle(state: BookingEvent.Empty, view: BeldeLinMapView) {
        UseCaseFactory.launchInScope {
            view.hideMarkers()
            view.showAreaList()
            view.hideVehicle()
            view.centerOnUser()
        }
    }
}

/*
 * Strategy for the Idle event that leaves the map view unchanged, since handle only calls
 * doNothing.
 */
package app.map.strategy

import app.mobility.BookingEvent
import app.ui.util.doNothing
import beldelin.map.presentation.BeldeLinMapView

class NoOpStrategy : MapMarkerStrategy<BookingEvent.Idle> {
    override suspend fun handle(
        state: BookingEvent.Idle,
        view: BeldeLinMapView,
    ) {
        doNothing()
    }
}

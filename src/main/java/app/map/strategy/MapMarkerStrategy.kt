/*
 * Contract that applies one booking event of type T to the map view.
 */
package app.map.strategy

import app.mobility.BookingEvent
import beldelin.map.presentation.BeldeLinMapView

interface MapMarkerStrategy<T : BookingEvent> {
    suspend fun handle(
        state: T,
        view: BeldeLinMapView,
    )
}

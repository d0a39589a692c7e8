/*
 * Declares what a presenter can ask of the map screen: showing, hiding or clearing markers and a
 * vehicle, moving the camera, and reporting a load error.
 */
package beldelin.map.presentation

import app.map.VehicleMarker
import app.map4.MapItem
import app.ui.lifecycle.LifecycleOwnerContract

interface BeldeLinMapView : LifecycleOwnerContract {

    fun hideMarkers()

    fun hideVehicle()

    fun clearMap()

    fun centerOnUser()

    fun focusArea(id: String)

    fun showAreaList()

    fun showMarkers(
        mapMarkers: List<MapItem>,
        onDone: () -> Unit
    )

    fun showLoadError()

    fun showVehicle(vehicle: VehicleMarker)

    fun zoomToFit()
}

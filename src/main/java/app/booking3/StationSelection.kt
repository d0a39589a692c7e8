/*
 * Models what has been picked: a station for choosing vehicles, a station for viewing details, or
 * nothing.
 */
package app.booking3

sealed class StationSelection {
    data class VehicleSelection(val station: VehicleStation) : StationSelection()
    data class StationDetails(val station: VehicleStation) : StationSelection()
    object None : StationSelection()
}

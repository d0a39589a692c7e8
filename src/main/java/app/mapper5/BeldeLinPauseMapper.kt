/*
 * Maps a BeldeLin item to a VehicleMarker placed at the item's own latitude and longitude. The
 * pause icon is chosen by subtype, and bicycles are split further by propulsion type and then by
 * category.
 */
package app.mapper5

import app.booking23.BeldeLin
import app.map.VehicleMarker
import app.map4.LatLng2
import app.mobility.PropulsionType
import app.mobility.VehicleCategory
import icons.PauseIcon

fun BeldeLin.toPauseOption(): VehicleMarker {
    // Any subtype without a branch, such as Station or Stop, throws IllegalStateException.
    return when (this) {
        is BeldeLin.Bicycle -> when {
            // Propulsion is checked before the cargo segment, so an electric or electric-assist
            // cargo bike gets E_BIKE rather than CARGO_BIKE.
            propulsionType == PropulsionType.ELECTRIC || propulsionType == PropulsionType.ELECTRIC_ASSIST -> VehicleMarker(
                LatLng2(latitude, longitude),
                PauseIcon.E_BIKE
            )
            segment == VehicleCategory.CARGO -> VehicleMarker(
                LatLng2(latitude, longitude),
                PauseIcon.CARGO_BIKE
            )
            else -> VehicleMarker(
                LatLng2(latitude, longitude),
                PauseIcon.BIKE
            )
        }
        is BeldeLin.TalnoTor -> VehicleMarker(
            LatLng2(latitude, longitude),
            PauseIcon.KICK_SCOOTER
        )
        is BeldeLin.Car -> VehicleMarker(
            LatLng2(latitude, longitude),
            PauseIcon.CAR
        )
        is BeldeLin.Motorcycle -> VehicleMarker(
            LatLng2(latitude, longitude),
            PauseIcon.MOTORCYCLE
        )
        else -> throw IllegalStateException("Unsuported BeldeLin for pause: ${this::class.java}")
    }
}

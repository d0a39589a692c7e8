package icons

import markers.R

/**
 * The marker drawn where a paused vehicle stands, one per vehicle kind.
 */
object PauseIcon {
    val E_BIKE: Int = R.drawable.marker_pause_electric_bicycle
    val CARGO_BIKE: Int = R.drawable.marker_pause_cargo_bike
    val BIKE: Int = R.drawable.marker_pause_bicycle
    val KICK_SCOOTER: Int = R.drawable.marker_pause_kick_scooter
    val CAR: Int = R.drawable.marker_pause_car
    val MOTORCYCLE: Int = R.drawable.marker_pause_motorcycle
}

package app.stationtypes

import app.R
import seat.code.galnotec.api.station.model.StationApiModel

/**
 * The icon that stands beside a station's occupancy, by the kind of vehicles it holds.
 */
object StationIcons {

    /**
     * 0 (no icon) for a kind that has none.
     */
    fun iconFor(stationType: StationApiModel.StationType): Int = when (stationType) {
        StationApiModel.StationType.CAR -> R.drawable.marker_car_medium
        StationApiModel.StationType.MOTORCYCLE -> R.drawable.marker_motorcycle_medium
        StationApiModel.StationType.BICYCLE -> R.drawable.marker_bicycle_medium
        else -> 0
    }
}

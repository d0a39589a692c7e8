package app.stationlist.state

import app.stations.Station
import stops.StopKind

/**
 * These are user events from the station list, each carrying the stop kind it applies to.
 */
sealed class StationListEvent {
    /**
     * @property station The [Station] object which has been just selected
     * @property type The [StopKind] object which has been just selected
     */
    data class OnStationSelected(val station: Station, val type: StopKind) : StationListEvent()

    /**
     * @property type The type of the selected stop.
     */
    data class OnRefreshed(val type: StopKind) : StationListEvent()

    /**
     * Dismissed carries no data and is a single shared instance.
     */
    object Dismissed : StationListEvent()
}

/*
 * Open station list screen set up to list stations, the STATION kind.
 */
package seat.code.galnotec.stationslist.ui.view

import stationlist.BaseStationListActivity
import stops.StopKind

open class StationListActivity : BaseStationListActivity() {
    override val stopKind: StopKind
        get() = StopKind.STATION
}

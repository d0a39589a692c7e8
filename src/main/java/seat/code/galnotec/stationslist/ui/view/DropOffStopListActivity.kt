/*
 * Station list screen set up to list drop-off stops.
 */
package seat.code.galnotec.stationslist.ui.view

import stationlist.BaseStationListActivity
import stops.StopKind

class DropOffStopListActivity : BaseStationListActivity() {
    override val stopKind: StopKind
        get() = StopKind.DROP_OFF_STOP
}

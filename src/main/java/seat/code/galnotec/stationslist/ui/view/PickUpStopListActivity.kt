/*
 * Station list screen set up to list pick-up stops.
 */
package seat.code.galnotec.stationslist.ui.view

import stationlist.BaseStationListActivity
import stops.StopKind

class PickUpStopListActivity : BaseStationListActivity() {
    override val stopKind: StopKind
        get() = StopKind.PICK_UP_STOP
}

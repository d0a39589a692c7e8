/*
 * Defines two station list actions: staying idle and navigating back.
 */
package app.stationlist.state

import app.state.MviAction

sealed class StationListAction: MviAction {
    object Idle : StationListAction()
    object NavigateBack : StationListAction()
}

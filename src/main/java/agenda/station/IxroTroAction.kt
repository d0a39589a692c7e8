/*
 * Non-sealed action interface with a station-id load, a slot tap carrying two Long times, and a
 * clear.
 */
package agenda.station

interface IxroTroAction {
    data class LoadIxroTroRequested(val stationId : String) : IxroTroAction

    data class OnAgendaSlotTapped(
        val startSlotTime : Long,
        val endSlotTime : Long,
    ) : IxroTroAction

    object ClearAgenda : IxroTroAction
}

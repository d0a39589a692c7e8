/*
 * Non-sealed navigation interface: a destination carrying two Long slot times, and a close object.
 */
package agenda.station

interface IxroTroNavigation {

    data class NavigateToIxroTroTime(
        val startSlotTime : Long,
        val endSlotTime : Long,
        ) : IxroTroNavigation

    object CloseAgenda : IxroTroNavigation
}

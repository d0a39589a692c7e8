/*
 * Sealed load result: Loading and Empty singletons, or Success carrying a station id and slot
 * list.
 */
package agenda.station

import agenda.AgendaSlotUiModel

sealed interface IxroTroResult {
    object Loading : IxroTroResult
    object Empty : IxroTroResult
    data class Success(
        val stationId : String,
        val slots : List<AgendaSlotUiModel>
    ) : IxroTroResult
}

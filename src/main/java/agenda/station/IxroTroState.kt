/*
 * Sealed screen state: Idle and Initial singletons, or Success holding only the slots.
 */
package agenda.station

import agenda.AgendaSlotUiModel

sealed interface IxroTroState {
    object Idle : IxroTroState
    object Initial : IxroTroState

    data class Success(
        val slots : List<AgendaSlotUiModel>,
    ) : IxroTroState
}

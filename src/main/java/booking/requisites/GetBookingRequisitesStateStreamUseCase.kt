/*
 * Turns the stored requisites into a stream of RequisitesState. An empty list emits NothingNeeded,
 * and any other list emits RequisitesNeeded carrying that list.
 */
package booking.requisites

import app.booking.requisite.RequisiteState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import requisites.RequisitesState

class GetBookingRequisitesStateStreamUseCase(
    private val repository: RequisiteState,
) {
    fun execute(): Flow<RequisitesState> {
        return repository.requisitesFlow().map { requisites ->
            if (requisites.isEmpty()) RequisitesState.NothingNeeded
            else RequisitesState.RequisitesNeeded(
                requisites = requisites
            )
        }
    }
}

/*
 * Removes a requisite by passing it straight to the injected RequisiteState.
 */
package booking.requisites

import app.booking.requisite.RequisiteState
import requisites.Requisite

class DeleteRequisiteUseCase(
    private val repository: RequisiteState,
) {
    fun delete(requisite: Requisite) {
        repository.removeRequisite(requisite)
    }
}

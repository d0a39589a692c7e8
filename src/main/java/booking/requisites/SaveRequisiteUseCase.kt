/*
 * Adds a requisite by passing it straight to the injected RequisiteState.
 */
package booking.requisites

import app.booking.requisite.RequisiteState
import requisites.Requisite

class SaveRequisiteUseCase(
    private val repository: RequisiteState,
) {
    fun save(requisite: Requisite) {
        repository.addRequisite(requisite)
    }
}

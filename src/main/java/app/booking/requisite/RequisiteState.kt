/*
 * Keeps the current set of requisites in a state flow. Adding or removing a requisite replaces the
 * whole set, so collectors of requisitesFlow see each change.
 */
package app.booking.requisite

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import requisites.Requisite

class RequisiteState(
    private val currentRequisiteStateFlow: MutableStateFlow<Set<Requisite>> = MutableStateFlow(emptySet())
) {
    private val currentRequisites: Set<Requisite>
        get() = currentRequisiteStateFlow.value

    fun addRequisite(requisite: Requisite) {
        // Adding a requisite that is already present leaves an equal set, so the StateFlow emits
        // nothing new.
        currentRequisiteStateFlow.value = currentRequisites + requisite
    }

    fun removeRequisite(requisite: Requisite) {
        currentRequisiteStateFlow.value = currentRequisites - requisite
    }

    fun requisitesFlow(): StateFlow<Set<Requisite>> = currentRequisiteStateFlow
}

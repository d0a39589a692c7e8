/*
 * Models whether requisites are needed, and holds the needed set when they are.
 */
package requisites

sealed class RequisitesState private constructor() {

    object NothingNeeded : RequisitesState()

    data class RequisitesNeeded(private val requisites: Set<Requisite>) : RequisitesState()
}

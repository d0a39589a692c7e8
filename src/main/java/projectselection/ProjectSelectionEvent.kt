/*
 * Sealed set of user events for choosing a tenant, a project and a service. Object cases carry no
 * data; the selection cases carry the chosen item's id as a string.
 */
package projectselection

sealed class ProjectSelectionEvent {

    object Refresh : ProjectSelectionEvent()
    object Back : ProjectSelectionEvent()
    object Dismiss: ProjectSelectionEvent()
    data class OnTenantSelected(val tenantId:String): ProjectSelectionEvent()
    data class OnProjectSelected(val projectId:String): ProjectSelectionEvent()
    data class OnServiceSelected(val serviceId:String): ProjectSelectionEvent()
    object Confirm: ProjectSelectionEvent()

}

/*
 * Immutable UI state for choosing a tenant, a project and a service. All three lists start empty
 * and both max-one flags start false.
 */
package projectselection

import uimodel.ProjectUiModel
import uimodel.ServiceUiModel
import uimodel.TenantUiModel

data class ProjectServiceUiState(
    val tenantsList: List<TenantUiModel> = emptyList(),
    val projectList: List<ProjectUiModel> = emptyList(),
    val servicesList: List<ServiceUiModel> = emptyList(),
    val maxOneProject: Boolean = false,
    val maxOneTenant: Boolean = false,
)

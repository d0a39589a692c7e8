/*
 * Describes a tenant with its role and projects; projects default to an empty list, as
 * ProjectApiModel.services does.
 */
package seat.code.galnotec.api.bo.operator.model

import json.JsonName

data class TenantApiModel(
    @JsonName(name = "id")
    val id: String,
    @JsonName(name = "name")
    val name: String,
    @JsonName(name = "role")
    val role: RoleApiModel,
    @JsonName(name = "projects")
    val projects: List<ProjectApiModel> = emptyList()
)

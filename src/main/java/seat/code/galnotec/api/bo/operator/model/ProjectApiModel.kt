/*
 * Describes a project within a tenant, with the role held in it and its services, which default to
 * an empty list.
 */
package seat.code.galnotec.api.bo.operator.model

import json.JsonName

data class ProjectApiModel(
    @JsonName(name = "id")
    val id: String,
    @JsonName(name = "name")
    val name: String,
    @JsonName(name = "role")
    val role: RoleApiModel,
    @JsonName(name = "services")
    val services: List<ServiceApiModel> = emptyList()
)

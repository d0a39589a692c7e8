/*
 * JSON:API resource of type operator-permission whose tenants nest projects and then services,
 * with a role at each tenant and project.
 */
package seat.code.galnotec.api.bo.operator.model

import json.JsonName
import jsonapi.JsonApiResource
import jsonapi.JsonApiType

@JsonApiType(type = "operator-permission")
data class ProjectServicesApiModel(
    @JsonName(name = "tenants")
    val tenants: List<TenantApiModel> = emptyList()
) : JsonApiResource()

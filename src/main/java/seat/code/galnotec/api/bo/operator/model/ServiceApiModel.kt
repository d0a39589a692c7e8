/*
 * Identifies a service by id and name, as listed under ProjectApiModel.services.
 */
package seat.code.galnotec.api.bo.operator.model

import json.JsonName

data class ServiceApiModel(
    @JsonName(name = "id")
    val id: String,
    @JsonName(name = "name")
    val name: String
)

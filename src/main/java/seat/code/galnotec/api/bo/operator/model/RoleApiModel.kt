/*
 * Identifies a role by id and alias; the alias falls back to UNKNOWN when not given.
 */
package seat.code.galnotec.api.bo.operator.model

import json.JsonName

data class RoleApiModel(
    @JsonName(name = "id")
    val id: String,
    @JsonName(name = "alias")
    val alias: RoleAliasApiModel = RoleAliasApiModel.UNKNOWN
)

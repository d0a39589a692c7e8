/*
 * Lists role aliases matched by their JSON names; UNKNOWN has no JSON name and is RoleApiModel's
 * default alias.
 */
package seat.code.galnotec.api.bo.operator.model

import json.JsonName

enum class RoleAliasApiModel {
    @JsonName(name = "OWNER")
    OWNER,

    @JsonName(name = "ADMIN")
    ADMIN,

    @JsonName(name = "CUSTOMER_AGENT")
    CUSTOMER_AGENT,

    @JsonName(name = "VIEWER")
    VIEWER,

    @JsonName(name = "FLEET_MANAGER")
    FLEET_MANAGER,

    UNKNOWN
}

/*
 * Pass status, read from the JSON values "active" and "inactive".
 */
package seat.code.galnotec.api.passes.model

import json.JsonName

enum class PassStatusApiModel {
    @JsonName(name = "active")
    ACTIVE,

    @JsonName(name = "inactive")
    INACTIVE,
}

/*
 * Only UNKNOWN carries no JsonName annotation; the other three constants each do.
 */
package seat.code.galnotec.api.sso.model

import json.JsonName

enum class SSONameApiModel {
    @JsonName(name = "CUPRA")
    CUPRA,
    @JsonName(name = "SCANIA")
    SCANIA,
    @JsonName(name = "GOOGLE")
    GOOGLE,
    UNKNOWN,
}

/*
 * A JSON:API resource of type "users" holding locale, email and mobile phone prefix and number,
 * each defaulting to an empty string.
 */
package seat.code.galnotec.api.profile.model

import json.JsonName
import jsonapi.JsonApiResource
import jsonapi.JsonApiType

@JsonApiType(type = "users")
data class UserApiModel(
    @JsonName(name = "locale")
    val locale: String = "",
    @JsonName(name = "email")
    val email: String = "",
    @JsonName(name = "mobilePhonePrefix")
    val mobilePhonePrefix: String = "",
    @JsonName(name = "mobilePhoneNumber")
    val mobilePhoneNumber: String = ""
) : JsonApiResource()

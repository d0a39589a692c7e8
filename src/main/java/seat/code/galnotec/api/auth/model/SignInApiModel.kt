/*
 * Holds an email and password under type sign-in, with the resource id always set to me.
 */
package seat.code.galnotec.api.auth.model

import json.JsonName
import jsonapi.JsonApiResource
import jsonapi.JsonApiType

@JsonApiType(type = "sign-in")
data class SignInApiModel(
    @JsonName(name = "email")
    val email: String = "",

    @JsonName(name = "password")
    val password: String = ""
) : JsonApiResource() {
    /**
     * Runs on every construction, so instances made through copy() also get id me.
     */
    init {
        this.id = ID
    }

    companion object {
        private const val ID = "me"
    }
}

/*
 * Holds an email and a confirmation code as a JSON:API resource of type confirm-sign-up, fixed to
 * the id "me".
 */
package seat.code.galnotec.api.auth.model

import com.squareup.moshi.Json
import jsonapi.JsonApiResource
import jsonapi.JsonApiType

@JsonApiType(type = "confirm-sign-up")
data class SignUpConfirmationApiModel(
        @field:Json(name = "email")
        val email: String = "",
        @field:Json(name = "confirmationCode")
        val confirmationCode: String = ""
) : JsonApiResource() {

    /**
     * Every instance is built with this fixed id, whatever its email or code.
     */
    init {
        id = ID
    }

    companion object {
        private const val ID = "me"
    }
}

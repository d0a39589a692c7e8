/*
 * Wraps a single email as a JSON:API resource of type resend-sign-up-code. As with the
 * confirmation model, each instance gets the id "me" when it is built.
 */
package seat.code.galnotec.api.auth.model

import com.squareup.moshi.Json
import jsonapi.JsonApiResource
import jsonapi.JsonApiType

@JsonApiType(type = "resend-sign-up-code")
data class SignUpConfirmationCodeApiModel (
        @field:Json(name = "email")
        val email: String = ""
) : JsonApiResource() {

    init {
        id = ID
    }

    companion object {
        private const val ID = "me"
    }

}

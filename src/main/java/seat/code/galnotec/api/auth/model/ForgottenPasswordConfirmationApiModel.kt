/*
 * Bundles the email, confirmation code and password sent as one "confirm-forgotten-password"
 * JSON:API resource.
 */
package seat.code.galnotec.api.auth.model

import com.squareup.moshi.Json
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

@JsonApi(type = "confirm-forgotten-password")
data class ForgottenPasswordConfirmationApiModel(
        @Json(name = "email") val email: String = "",
        @Json(name = "confirmationCode") val confirmationCode: String = "",
        @Json(name = "password") val password: String = ""
) : Resource() {
    /**
     * The id is the same constant for every instance, never taken from the fields, so only the
     * attributes vary between requests.
     */
    init {
        setId(ID)
    }

    companion object {
        private const val ID = "me"
    }
}

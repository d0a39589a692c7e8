/*
 * Wraps an email address as a "forgot-password" JSON:API resource.
 */
package seat.code.galnotec.api.auth.model

import com.squareup.moshi.Json
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

@JsonApi(type = "forgot-password")
data class ForgottenPasswordApiModel(@Json(name = "email") val email: String = "") : Resource() {
    /**
     * Runs for every construction path, so each instance carries the same fixed id.
     */
    init {
        setId(ID)
    }

    companion object {
        private const val ID = "me"
    }
}

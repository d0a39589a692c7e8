/*
 * Carries no attributes: a sign-out resource whose only data is the id me.
 */
package seat.code.galnotec.api.auth.model

import jsonapi.JsonApiResource
import jsonapi.JsonApiType

@JsonApiType(type = "sign-out")
class SignOutApiModel : JsonApiResource() {
    init {
        this.id = ID
    }

    companion object {
        private const val ID = "me"
    }
}

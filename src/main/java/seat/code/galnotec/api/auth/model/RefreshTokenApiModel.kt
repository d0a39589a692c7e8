/*
 * Holds a refresh token under type refresh-token, with the resource id fixed to me.
 */
package seat.code.galnotec.api.auth.model

import json.JsonName
import jsonapi.JsonApiResource
import jsonapi.JsonApiType

@JsonApiType(type = "refresh-token")
data class RefreshTokenApiModel(
    @JsonName(name = "refreshToken")
    val refreshToken: String = ""
) : JsonApiResource() {
    /**
     * Every instance, even one built with defaults, gets id me during construction.
     */
    init {
        this.id = ID
    }

    companion object {
        private const val ID = "me"
    }
}

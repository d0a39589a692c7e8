package com.welnolin.idcheckio.gateway.model.response

import com.google.gson.annotations.SerializedName as c_2

/**
 * Holds only the access token, empty until something assigns it.
 */
class KeycloakTokenResponse {
    @c_2("access_token")
    var accessToken: String = ""
}

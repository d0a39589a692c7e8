/*
 * Gson fills accessToken from the JSON access_token field.
 */
package com.welnolin.idcheckio.gateway.model.response

import com.google.gson.annotations.SerializedName

class KeycloakTokenResponse {
    @SerializedName("access_token")
    var accessToken: String = ""
}

package com.welnolin.idcheckio.gateway.repository

import com.welnolin.idcheckio.gateway.model.response.KeycloakTokenResponse

/** Holds the gateway access token of the current session. */
interface TokenRepository {
    var keycloakToken: KeycloakTokenResponse?
}

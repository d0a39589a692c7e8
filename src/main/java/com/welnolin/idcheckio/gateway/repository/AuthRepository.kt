/*
 * Declares a suspend login that trades a client id and secret for a nullable Keycloak token
 * response.
 */
package com.welnolin.idcheckio.gateway.repository

import com.welnolin.idcheckio.gateway.model.response.KeycloakTokenResponse
import com.welnolin.idcheckio.gateway.network.helper.ResultWrapper

interface AuthRepository {
    suspend fun login(
        clientId: String,
        clientSecret: String
    ): ResultWrapper<KeycloakTokenResponse?>
}

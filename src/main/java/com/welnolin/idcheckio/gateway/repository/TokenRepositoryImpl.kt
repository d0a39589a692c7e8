/*
 * Holds the latest Keycloak token in memory; getter and setter both synchronize on this instance,
 * so a read always sees the last completed write.
 */
package com.welnolin.idcheckio.gateway.repository

import com.welnolin.idcheckio.gateway.model.response.KeycloakTokenResponse
import javax.inject.Singleton

@Singleton
internal class TokenRepositoryImpl : TokenRepository {

    private var _keycloackToken: KeycloakTokenResponse? = null

    @get:Synchronized
    @set:Synchronized
    override var keycloakToken: KeycloakTokenResponse?
        get() = _keycloackToken
        set(tokenResponse) {
            _keycloackToken = tokenResponse
        }
}

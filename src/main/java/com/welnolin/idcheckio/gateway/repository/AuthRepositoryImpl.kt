/*
 * Implements login by logging the client id and passing both credentials to the ApiExecutor's
 * Keycloak token call, wrapped by safeApiCall on the chosen dispatcher.
 */
package com.welnolin.idcheckio.gateway.repository

import com.welnolin.idcheckio.gateway.api.ApiExecutor
import com.welnolin.idcheckio.gateway.model.response.KeycloakTokenResponse
import com.welnolin.idcheckio.gateway.network.helper.ResultWrapper
import com.welnolin.idcheckio.gateway.network.helper.safeApiCall
import com.welnolin.idcheckio.sdk.bean.EnumLogLevel
import com.welnolin.idcheckio.sdk.service.log.LoggingService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class AuthRepositoryImpl @Inject constructor(
    private val api: ApiExecutor,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : AuthRepository {

    companion object {
        const val TAG = "AuthRepositoryImpl"
    }

    override suspend fun login(clientId: String, clientSecret: String): ResultWrapper<KeycloakTokenResponse?> {
        // Only clientId is logged, and clientSecret is left out of the message.
        LoggingService.writeLog(TAG, "login(clientId = ${clientId})", EnumLogLevel.DEBUG)
        // The body may yield a null token response, which the nullable type parameter of the
        // returned ResultWrapper allows.
        return safeApiCall(dispatcher) {
            api.getKeycloakAccessToken(
                clientId,
                clientSecret
            )
        }
    }

}

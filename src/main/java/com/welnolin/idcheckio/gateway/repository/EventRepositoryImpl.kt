/*
 * Logs in to the event-logging service and sends event logs with the token it returns. login
 * decrypts a client id and secret for the current Idcheckio environment and exchanges them for an
 * access token. sendEventLog posts one EventLog with that token as a Bearer header. Both calls run
 * through safeApiCall on the injected dispatcher, which defaults to Dispatchers.IO. Any result
 * other than Success becomes Result.KO, so callers never see the cause of a failure.
 */
package com.welnolin.idcheckio.gateway.repository

import com.welnolin.idcheckio.gateway.api.ApiExecutor
import com.welnolin.idcheckio.gateway.model.response.KeycloakTokenResponse
import com.welnolin.idcheckio.gateway.network.helper.ResultWrapper
import com.welnolin.idcheckio.gateway.network.helper.safeApiCall
import com.welnolin.idcheckio.sdk.bean.EnumLogLevel
import com.welnolin.idcheckio.sdk.component.Idcheckio
import com.welnolin.idcheckio.sdk.service.event.EventLog
import com.welnolin.idcheckio.sdk.service.log.LoggingService
import com.welnolin.idcheckio.sdk.service.security.ValueDecrypter
import com.welnolin.idcheckio.sdk.utils.LogConstants
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import javax.inject.Singleton

@Singleton
class EventRepositoryImpl constructor(
    private val api: ApiExecutor,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : EventRepository {

    override suspend fun login(): Result {
        val valueDecrypter = ValueDecrypter()
        val environment = Idcheckio.environment
        // The logging client credentials are stored encrypted for the current environment
        val deobfuscateKey = LogConstants.getDeobfuscateKey(environment)
        // The id and the secret are decrypted with the same environment key and the same
        // environment IV.
        val id = valueDecrypter.decrypt(LogConstants.getLoggingId(environment), deobfuscateKey, LogConstants.getLoggingIv(environment))
        val secret = valueDecrypter.decrypt(LogConstants.getLoggingSecret(environment), deobfuscateKey, LogConstants.getLoggingIv(environment))
        // Only the access token is kept from a successful response; every error variant from
        // safeApiCall becomes KO.
        return when (val result = safeApiCall(dispatcher) { api.getKeycloakAccessToken(id, secret) }) {
            is ResultWrapper.Success ->
                Result.OK(result.value.accessToken)
            else -> Result.KO
        }
    }

    override suspend fun sendEventLog(
        eventLog: EventLog,
        token: String
    ): Result {
        LoggingService.writeLog(
            "EventRepositoryImpl",
            "sendEventLog(eventLog = $eventLog)",
            EnumLogLevel.DEBUG
        )
        // The "Bearer " prefix is added here, so the token must be passed without it, as login
        // returns it.
        return when (val result = safeApiCall(dispatcher) { api.sendEventLog(eventLog, "Bearer $token") }) {
            is ResultWrapper.Success ->
                Result.OK()
            else -> Result.KO
        }
    }
}

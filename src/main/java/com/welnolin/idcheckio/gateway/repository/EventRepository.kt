/*
 * Declares the suspend operations for logging in and for sending SDK event logs with a token.
 */
package com.welnolin.idcheckio.gateway.repository

import com.welnolin.idcheckio.sdk.service.event.EventLog

/**
 *
 * SDK events repository.
 *
 */
interface EventRepository {

    suspend fun login() : Result
    suspend fun sendEventLog(eventLog: EventLog, token: String): Result
}

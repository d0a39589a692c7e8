/*
 * Implements activation by logging the request's bundleId and running the ApiExecutor call through
 * safeApiCall on a coroutine dispatcher. The ApiExecutor and dispatcher are given through the
 * constructor.
 */
package com.welnolin.idcheckio.gateway.repository

import com.welnolin.idcheckio.gateway.api.ApiExecutor
import com.welnolin.idcheckio.gateway.model.request.activation.ActivationRequest
import com.welnolin.idcheckio.gateway.model.response.ActivationResponse
import com.welnolin.idcheckio.gateway.network.helper.ResultWrapper
import com.welnolin.idcheckio.gateway.network.helper.safeApiCall
import com.welnolin.idcheckio.sdk.bean.EnumLogLevel
import com.welnolin.idcheckio.sdk.service.log.LoggingService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The dispatcher defaults to Dispatchers.IO, but a different one can be passed to the constructor.
 */
@Singleton
internal class ActivationRepositoryImpl @Inject constructor(
    private val api: ApiExecutor,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ActivationRepository {

    companion object {
        const val TAG = "ActivationRepositoryImpl"
    }

    override suspend fun activate(activationRequest: ActivationRequest)
            : ResultWrapper<ActivationResponse> {
        // Only the bundleId is written to the log, not the full request.
        LoggingService.writeLog(TAG, "activate(activationRequest = ${activationRequest.bundleId})", EnumLogLevel.DEBUG)
        // The ApiExecutor call runs inside safeApiCall on the given dispatcher, and whatever
        // ResultWrapper it produces is returned unchanged.
        return safeApiCall(dispatcher) {
            api.activate(
                activationRequest
            )
        }
    }
}

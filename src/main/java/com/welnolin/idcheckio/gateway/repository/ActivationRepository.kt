/*
 * Declares the suspend call that sends an ActivationRequest and returns the activation reply
 * wrapped in a ResultWrapper.
 */
package com.welnolin.idcheckio.gateway.repository

import com.welnolin.idcheckio.gateway.model.request.activation.ActivationRequest
import com.welnolin.idcheckio.gateway.model.response.ActivationResponse
import com.welnolin.idcheckio.gateway.network.helper.ResultWrapper

interface ActivationRepository {
    suspend fun activate(activationRequest: ActivationRequest): ResultWrapper<ActivationResponse>
}

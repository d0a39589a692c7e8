/*
 * Contract for starting a liveness check on the gateway; folderUid and disableManualAnalysis may
 * be null, the other arguments may not.
 */
package com.welnolin.idcheckio.gateway.repository

import com.welnolin.idcheckio.gateway.model.response.GatewayResponse
import com.welnolin.idcheckio.gateway.network.helper.ResultWrapper

interface LivenessRepository {
    suspend fun startLiveness(
        realm: String,
        folderUid: String?,
        biometricConsent: Boolean,
        referenceDocumentUid: String,
        disableManualAnalysis: Boolean?
    ):ResultWrapper<GatewayResponse>
}

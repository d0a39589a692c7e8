/*
 * Starts a liveness check on the gateway for a realm and an optional folder. startLiveness logs
 * all its arguments at DEBUG level and puts only the consent flag and reference document UID into
 * the request body. Realm, folderUid and disableManualAnalysis go to ApiExecutor as separate
 * arguments, and safeApiCall runs the call on the injected dispatcher, Dispatchers.Default by
 * default.
 */
package com.welnolin.idcheckio.gateway.repository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import com.welnolin.idcheckio.gateway.api.ApiExecutor
import com.welnolin.idcheckio.gateway.model.request.liveness.StartLivenessRequest
import com.welnolin.idcheckio.gateway.model.response.GatewayResponse
import com.welnolin.idcheckio.gateway.network.helper.ResultWrapper
import com.welnolin.idcheckio.gateway.network.helper.safeApiCall
import com.welnolin.idcheckio.sdk.bean.EnumLogLevel
import com.welnolin.idcheckio.sdk.service.log.LoggingService
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class LivenessRepositoryImpl @Inject constructor(
    private val api: ApiExecutor,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) : LivenessRepository {

    override suspend fun startLiveness(
        realm: String,
        folderUid: String?,
        biometricConsent: Boolean,
        referenceDocumentUid: String,
        disableManualAnalysis: Boolean?
    ):ResultWrapper<GatewayResponse>
     {
        LoggingService.writeLog(TAG, "startLiveness(realm = $realm, folderUid = $folderUid, biometricConsent = $biometricConsent, referenceDocumentUid = $referenceDocumentUid," +
                "disableManualAnalysis = $disableManualAnalysis" +
                ")",EnumLogLevel.DEBUG)
        // The body is built outside safeApiCall, so it is made on the caller's thread, not on the
        // injected dispatcher.
        val request = StartLivenessRequest(biometricConsent, referenceDocumentUid)
        return safeApiCall(dispatcher) { api.startLiveness(request,realm,folderUid,disableManualAnalysis) }
    }

    companion object {
        const val TAG = "LivenessRepositoryImpl"
    }
}

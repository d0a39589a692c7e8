/*
 * Sends IPS session calls to the gateway through ApiExecutor: startSession posts the folder UID
 * and yields a StartIpsResponse, and notifyEnd reports whether the session succeeded, with an
 * optional error message and the onboarding type. Each method logs its call at DEBUG level, builds
 * its request body and hands the API call to safeApiCall with the injected dispatcher, which
 * defaults to Dispatchers.Default. The class keeps no state between calls.
 */
package com.welnolin.idcheckio.gateway.repository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import com.welnolin.idcheckio.gateway.api.ApiExecutor
import com.welnolin.idcheckio.gateway.model.request.FolderUid
import com.welnolin.idcheckio.gateway.model.response.pvid.NotifyIpsEndRequest
import com.welnolin.idcheckio.gateway.model.response.pvid.StartIpsResponse
import com.welnolin.idcheckio.gateway.network.helper.ResultWrapper
import com.welnolin.idcheckio.gateway.network.helper.safeApiCall
import com.welnolin.idcheckio.sdk.bean.EnumLogLevel
import com.welnolin.idcheckio.sdk.bean.OnboardingType
import com.welnolin.idcheckio.sdk.interfaces.NotifyIpsEndErrorMsg
import com.welnolin.idcheckio.sdk.service.log.LoggingService
import javax.inject.Singleton

@Singleton
internal class IpsRepositoryImpl(
    private val api: ApiExecutor,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) : IpsRepository {

    /**
     *  Send end callback to the gateway.
     */
    override suspend fun notifyEnd(folderUid: String,
                          success: Boolean,
                          errorMsg: NotifyIpsEndErrorMsg?,
                          onboardingType: OnboardingType): ResultWrapper<Unit> {
        LoggingService.writeLog("IpsRepositoryImpl", "notifyEnd(folderUid = $folderUid)", EnumLogLevel.DEBUG)
        return safeApiCall(dispatcher) {
            // The request is built inside the block, so building it runs under the same dispatcher
            // and wrapper as the network call.
            val request = NotifyIpsEndRequest(folderUid, success, errorMsg, onboardingType)
            api.notifyEndIpsSession(request)
        }
    }

    /**
     * Start the ips session, request a token in response
     * The dispatcher is used to assure that the api call
     * is done in correct background thread.
     */
    override suspend fun startSession(folderUid: String): ResultWrapper<StartIpsResponse> {
        LoggingService.writeLog("IpsRepositoryImpl", "startSession(folderUid = $folderUid)", EnumLogLevel.DEBUG)
        return safeApiCall(dispatcher) {
            val request = FolderUid(folderUid)
            api.startIpsSession(request)
        }
    }
}

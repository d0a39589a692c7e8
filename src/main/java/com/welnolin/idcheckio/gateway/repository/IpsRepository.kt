/*
 * Declares the suspend calls that start a session and report the end of a flow for a folder.
 */
package com.welnolin.idcheckio.gateway.repository

import com.welnolin.idcheckio.gateway.model.response.pvid.StartIpsResponse
import com.welnolin.idcheckio.gateway.network.helper.ResultWrapper
import com.welnolin.idcheckio.sdk.bean.OnboardingType
import com.welnolin.idcheckio.sdk.interfaces.NotifyIpsEndErrorMsg

interface IpsRepository {

    /**
     * errorMsg is nullable and may be left out, for example when success is true.
     */
    suspend fun notifyEnd(
        folderUid: String,
        success: Boolean,
        errorMsg: NotifyIpsEndErrorMsg?,
        onboardingType: OnboardingType
    ): ResultWrapper<Unit>

    suspend fun startSession(folderUid: String): ResultWrapper<StartIpsResponse>
}

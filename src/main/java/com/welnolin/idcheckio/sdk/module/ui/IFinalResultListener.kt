package com.welnolin.idcheckio.sdk.module.ui

import com.welnolin.idcheckio.sdk.bean.OnlineContext
import com.welnolin.idcheckio.sdk.interfaces.ErrorMsg
import com.welnolin.idcheckio.sdk.interfaces.result.IdcheckioResult

/**
 * Exactly one outcome is reported: onSdkEnd with result and online context, or onSdkFailed.
 */
interface IFinalResultListener {

    /**
     * Call when sdk has finished with success
     *
     * @param result the result
     */
    fun onSdkEnd(result: IdcheckioResult, onlineContext: OnlineContext)

    /**
     * call when sdk has failed
     */
    fun onSdkFailed(error: ErrorMsg)
}

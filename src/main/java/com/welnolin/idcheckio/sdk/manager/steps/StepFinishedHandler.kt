package com.welnolin.idcheckio.sdk.manager.steps

import com.welnolin.idcheckio.sdk.interfaces.IdcheckioError

interface StepFinishedHandler {
    /**
     * @param nextStepId step's id if you need another step to be instantiated after
     */
    fun onStepFinished(nextStepId: StepId = StepId.NONE)

    /**
     * detail defaults to the error's name, which is also what parseOnlineResult passes when given
     * a genericError.
     */
    fun onStepFinishedWithError(
        error: IdcheckioError = IdcheckioError.INTERNAL_ERROR,
        message: String? = null,
        detail: String = error.name
    )

    fun onStepFinishedWithNetworkError(
        error: IdcheckioError = IdcheckioError.NETWORK_ERROR,
        message: String? = null
    )
}

package com.welnolin.idcheckio.sdk.manager.steps

/**
 * interface for success or failure callback
 */
interface SuccessOrFailure: Callback {

    /**
     * When everything went well
     */
    fun onSuccess()

    /**
     * When it's not [onSuccess]
     */
    fun onFailure()
}

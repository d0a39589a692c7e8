package com.welnolin.idcheckio.sdk.interfaces.result.ips

import com.welnolin.idcheckio.sdk.interfaces.ErrorMsg

import java.io.Serializable

/**
 * Callbacks triggered by the onboarding session for the merchant's app.
 */
interface OnboardingResultCallback : Serializable {

    /**
     * Trigger when the onboarding process has been successful.
     */
    fun onSessionSuccess()

    /**
     * Trigger by the onboarding process if a failure has occurred.
     * @param errorMsg the reason of the failure.
     */
    fun onSessionFailure(errorMsg: ErrorMsg)
}

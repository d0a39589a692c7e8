package com.welnolin.idcheckio.ips.splash

import com.welnolin.idcheckio.sdk.bean.OnboardingCustomization
import com.welnolin.idcheckio.sdk.service.view.mvi.Action

sealed class SplashAction : Action {

    /**
     * Dispatched from onViewCreated with the values read from the host in onAttach; externalToken
     * may be null.
     */
    data class Start(val folderUid: String, val externalToken: String?, val onboardingCustomization: OnboardingCustomization) : SplashAction()

    /**
     * Notify that the requested orientation has been applied
     */
    object NotifyOrientationComplete : SplashAction()

    /**
     * Go to the next step
     */
    object GoToNextStep : SplashAction()

    /**
     * Notify that the ui event has been executed in the fragment
     */
    object NotifyEventExecuted : SplashAction()
}

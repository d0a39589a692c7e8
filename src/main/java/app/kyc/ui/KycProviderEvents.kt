package app.kyc.ui

import android.content.Context
import app.kyc3.KycManager
import com.welnolin.idcheckio.sdk.interfaces.ErrorMsg
import com.welnolin.idcheckio.sdk.interfaces.IdcheckioCallback
import com.welnolin.idcheckio.sdk.interfaces.result.ips.OnboardingResultCallback
import kyc2.KycProviderEvent
import kyc2.KycScreenEvent
import kyc3.KycState
import logging.Logger

/**
 * Hands the KYC view model's provider events to the identity SDK (through [KycManager]) and the
 * SDK's results back to the view model: an activated SDK launches the onboarding, a refused
 * activation or a failed session becomes the screen's provider error.
 */
internal fun onKycProviderEvent(context: Context, event: KycProviderEvent, onEvent: (KycScreenEvent) -> Unit) {
    when (event) {
        is KycProviderEvent.InitializeKycProvider -> KycManager.activate(context, event.kycToken, object : IdcheckioCallback {
            override fun onInitEnd(success: Boolean, error: ErrorMsg?) {
                if (success) {
                    onEvent(KycScreenEvent.Restart)
                } else {
                    Logger.error("KYC - activation refused: ${error?.details}")
                    onEvent(KycScreenEvent.OnKycProviderError(KycState.FailureState))
                }
            }
        })

        is KycProviderEvent.LaunchKycProvider -> KycManager.startOnboarding(context, event.userId, object : OnboardingResultCallback {
            override fun onSessionSuccess() = onEvent(KycScreenEvent.Cancel)

            override fun onSessionFailure(errorMsg: ErrorMsg) = onEvent(KycScreenEvent.OnKycProviderError(KycState.FailureState))
        })

        else -> Unit
    }
}

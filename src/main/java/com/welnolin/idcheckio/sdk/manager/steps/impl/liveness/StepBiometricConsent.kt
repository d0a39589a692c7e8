/*
 * Asks the user for biometric consent before a liveness or selfie capture and stores the answer in
 * the shared state. execute raises PROMPT_BIOMETRIC_CONSENT with this step as the callback.
 * onSuccess stores true, onFailure stores false, and both finish the step. On leaving, a consent
 * that is still null is filled from the online configuration, so the state can hold a value even
 * when no answer was recorded.
 */
package com.welnolin.idcheckio.sdk.manager.steps.impl.liveness

import com.welnolin.idcheckio.sdk.bean.CaptureParams
import com.welnolin.idcheckio.sdk.bean.DocumentType
import com.welnolin.idcheckio.sdk.bean.message.EnumMsg
import com.welnolin.idcheckio.sdk.bean.getOnlineConfig
import com.welnolin.idcheckio.sdk.handler.IMsgHandler
import com.welnolin.idcheckio.sdk.manager.CoroutineScopeProvider
import com.welnolin.idcheckio.sdk.manager.states.IStatesProvider
import com.welnolin.idcheckio.sdk.manager.steps.ModuleRequirement
import com.welnolin.idcheckio.sdk.manager.steps.Step
import com.welnolin.idcheckio.sdk.manager.steps.StepFinishedHandler
import com.welnolin.idcheckio.sdk.manager.steps.SuccessOrFailure
import com.welnolin.idcheckio.sdk.module.EnumModule

import java.util.EnumMap

class StepBiometricConsent(
    captureParams: CaptureParams,
    private val stepFinishedHandler: StepFinishedHandler,
    private val statesProvider : IStatesProvider,
    private val msgHandler : IMsgHandler) : Step(captureParams), SuccessOrFailure {
    override val requirePipes: Boolean
        get() = false

    /**
     * The step runs only when the document type is LIVENESS or SELFIE, and the statesProvider
     * argument is not used.
     */
    override fun acceptPrerequisiteInSteps(statesProvider : IStatesProvider) = listOf(DocumentType.LIVENESS,
        DocumentType.SELFIE).contains(captureParams.documentType)

    override fun execute(coroutineScopeProvider: CoroutineScopeProvider) {
        msgHandler.raiseMsg(EnumMsg.PROMPT_BIOMETRIC_CONSENT, this)
    }

    override fun onSuccess() {
        statesProvider.biometricConsent = true
        stepFinishedHandler.onStepFinished()
    }

    override fun onFailure() {
        statesProvider.biometricConsent = false
        stepFinishedHandler.onStepFinished()
    }

    override val moduleRequirements: EnumMap<EnumModule, ModuleRequirement>
        get() {
            return EnumMap<EnumModule, ModuleRequirement>(EnumModule::class.java).apply {
                put(EnumModule.UI, ModuleRequirement.NEEDED)
            }
        }

    override fun onLeaveStepIfExecuted() {
        msgHandler.raiseMsg(EnumMsg.SHOW_CONSENT_LOADING, null)
    }

    override fun onLeaveStepInAllCases() {
        // Null here means neither callback set a value. If the online config or its
        // biometricConsent is absent, the consent stays null.
        if(statesProvider.biometricConsent == null){
            statesProvider.biometricConsent = captureParams.getOnlineConfig()?.biometricConsent
        }
    }
}

/*
 * Presents the NFC reading tutorial for an electronic document and, once the user confirms it,
 * asks for NFC reading to start and ends the step. execute picks the tutorial type from the state
 * provider's subtype, raises SHOW_NFC_TUTORIAL with an NFCInit carrying this step, and logs the
 * start cinematic. The step is itself the SuccessOrFailure callback, so whatever handles that
 * message drives onSuccess or onFailure. Only onSuccess tells stepFinishedHandler that the step is
 * done.
 */
package com.welnolin.idcheckio.sdk.manager.steps.impl.emrtd

import android.content.Context

import com.welnolin.idcheckio.gateway.model.response.pvid.SubType
import com.welnolin.idcheckio.sdk.bean.CaptureParams
import com.welnolin.idcheckio.sdk.bean.message.EnumMsg
import com.welnolin.idcheckio.sdk.handler.IMsgHandler
import com.welnolin.idcheckio.sdk.manager.CoroutineScopeProvider
import com.welnolin.idcheckio.sdk.manager.states.IStatesProvider
import com.welnolin.idcheckio.sdk.manager.steps.ModuleRequirement
import com.welnolin.idcheckio.sdk.manager.steps.OrientationRequest
import com.welnolin.idcheckio.sdk.manager.steps.Step
import com.welnolin.idcheckio.sdk.manager.steps.StepFinishedHandler
import com.welnolin.idcheckio.sdk.manager.steps.StepId
import com.welnolin.idcheckio.sdk.manager.steps.SuccessOrFailure
import com.welnolin.idcheckio.sdk.manager.steps.canEmrtdStepBeExecuted
import com.welnolin.idcheckio.sdk.module.EnumModule
import com.welnolin.idcheckio.sdk.service.event.EventLogService
import com.welnolin.idcheckio.sdk.service.view.tutorial.startnfc.NfcCinematic
import com.welnolin.idcheckio.sdk.service.view.tutorial.startnfc.NfcType

import java.util.EnumMap

open class StepStartEmrtd(
    captureParams: CaptureParams,
    private val context: Context,
    private val stepFinishedHandler: StepFinishedHandler,
    private val msgHandler: IMsgHandler,
    private val statesProvider : IStatesProvider,
) : Step(captureParams), SuccessOrFailure {
    override var stepId: StepId = StepId.START_EMRTD

    override val sideAgnostic: Boolean = true


    /**
     * This uses the statesProvider argument, which shadows the constructor property of the same
     * name, together with the held context.
     */
    override fun acceptPrerequisiteInSteps(statesProvider : IStatesProvider) = canEmrtdStepBeExecuted(statesProvider,context)

    override val requirePipes: Boolean
        get() = false

    override val moduleRequirements: EnumMap<EnumModule, ModuleRequirement> =
        EnumMap<EnumModule, ModuleRequirement>(EnumModule::class.java).apply {
            put(EnumModule.UI, ModuleRequirement.NEEDED)
            put(EnumModule.CAMERA, ModuleRequirement.FORCE_DESTROY)
        }

    override fun execute(coroutineScopeProvider: CoroutineScopeProvider) {
        // A subtype equal to SubType.PASSPORT.value gives the passport tutorial, and any other
        // value, null included, falls back to EID.
        val nfcType =
            if(statesProvider.subType == SubType.PASSPORT.value) {
                NfcType.PASSPORT } else {
                NfcType.EID }
        msgHandler.raiseMsg(
            EnumMsg.SHOW_NFC_TUTORIAL,
            NFCInit(
                nfcType,
                this
            )
        )
        EventLogService.useScope { eventLog ->
            eventLog.nfcCinematic(NfcCinematic.StartNfc)
        }
    }

    override val orientationRequest: OrientationRequest
        get() = OrientationRequest.FORCE_PORTRAIT

    /**
     * This is left empty, so a failed tutorial neither raises INIT_NFC nor finishes the step.
     */
    override fun onFailure() {}

    override fun onSuccess() {
        // The click is logged and the loading time prepared before INIT_NFC is raised, and the
        // step is reported finished last.
        EventLogService.useScope { eventLog ->
            eventLog.logClickOnTutorial().prepareLoadingTime()
        }
        msgHandler.raiseMsg(EnumMsg.INIT_NFC, null)
        stepFinishedHandler.onStepFinished()
    }
}

/*
 * Shows a prompt asking the user to capture the back side, and runs only when secondSideCis is
 * true. execute hides the mask and raises the prompt, passing this object as its UploadCallback.
 * The step stays open until the UI calls onCamera, onUpload or onFailure, and each of these ends
 * it through stepFinishedHandler. onCamera and onUpload set didUserUseUpload, which StepScanSide1
 * reads to decide whether scan steps run.
 */
package com.welnolin.idcheckio.sdk.manager.steps.impl

import com.welnolin.idcheckio.gateway.model.response.pvid.SubType
import com.welnolin.idcheckio.sdk.bean.CaptureParams
import com.welnolin.idcheckio.sdk.bean.Side
import com.welnolin.idcheckio.sdk.bean.message.EnumMsg
import com.welnolin.idcheckio.sdk.handler.IMsgHandler
import com.welnolin.idcheckio.sdk.manager.CoroutineScopeProvider
import com.welnolin.idcheckio.sdk.manager.states.IStatesProvider
import com.welnolin.idcheckio.sdk.manager.steps.ModuleRequirement
import com.welnolin.idcheckio.sdk.manager.steps.Step
import com.welnolin.idcheckio.sdk.manager.steps.StepFinishedHandler
import com.welnolin.idcheckio.sdk.manager.steps.StepId
import com.welnolin.idcheckio.sdk.manager.steps.UploadCallback
import com.welnolin.idcheckio.sdk.module.EnumModule
import java.util.EnumMap

open class StepShowPopUpScanVersoOrSkip(
    private val msgHandler: IMsgHandler,
    captureParams: CaptureParams,
    private val statesProvider: IStatesProvider,
    private val stepFinishedHandler: StepFinishedHandler
) : Step(captureParams), UploadCallback {

    override val requirePipes: Boolean = false

    override var stepId = StepId.SIDE_2

    /**
     * A null secondSideCis counts as false, so the prompt is skipped unless the flag is explicitly
     * true.
     */
    override fun acceptPrerequisiteInSteps(statesProvider: IStatesProvider): Boolean = statesProvider.secondSideCis == true

    override fun execute(coroutineScopeProvider: CoroutineScopeProvider) {
        msgHandler.raiseMsg(EnumMsg.HIDE_MASK, null)
        val msg =
            if (statesProvider.subType == SubType.PASSPORT.value)
                EnumMsg.PROMPT_SCAN_VERSO_SCAN_VERSO_WITH_SIGNATURE
            else
                EnumMsg.PROMPT_SCAN_VERSO
        // Passing this as the payload lets the prompt call back into onCamera, onUpload or
        // onFailure below.
        msgHandler.raiseMsg(msg, this)
    }

    /**
     * Only the UI is needed because the step only shows a prompt. As in the scan steps, the map is
     * rebuilt on every read.
     */
    override val moduleRequirements: EnumMap<EnumModule, ModuleRequirement>
        get() = EnumMap<EnumModule, ModuleRequirement>(EnumModule::class.java).apply {
            put(EnumModule.CAMERA, ModuleRequirement.NOT_NEEDED)
            put(EnumModule.SENSOR, ModuleRequirement.NOT_NEEDED)
            put(EnumModule.DEVICE, ModuleRequirement.NOT_NEEDED)
            put(EnumModule.UI, ModuleRequirement.NEEDED)
        }

    /**
     * Choosing the camera closes the prompt, restores the mask hidden in execute and clears the
     * upload flag, so the scan steps will be accepted.
     */
    override fun onCamera() {
        msgHandler.raiseMsg(EnumMsg.HIDE_TUTORIAL, null)
        msgHandler.raiseMsg(EnumMsg.SHOW_MASK, null)
        statesProvider.didUserUseUpload = false
        stepFinishedHandler.onStepFinished()
    }
    /**
     * On failure the prompt closes and the step ends without touching didUserUseUpload, which
     * keeps its earlier value.
     */
    override fun onFailure() {
        msgHandler.raiseMsg(EnumMsg.HIDE_TUTORIAL, null)
        msgHandler.raiseMsg(EnumMsg.SHOW_MASK, null)
        stepFinishedHandler.onStepFinished()
    }

    override fun onLeaveStepIfExecuted() {
        // The UI switches to the second side only when the prompt actually ran.
        msgHandler.raiseMsg(EnumMsg.UPDATE_SIDE, Side.SECOND)
    }

    override fun onLeaveStepInAllCases() {
        // Runs whether the step executed or was skipped, so side tracking moves past the first
        // side in both cases.
        statesProvider.currentlyOnFirstSide = false
    }
    override fun onUpload() {
        // Upload leaves the mask hidden and sets the flag that makes StepScanSide1 and its
        // subclasses decline to run.
        statesProvider.didUserUseUpload = true
        stepFinishedHandler.onStepFinished()
    }

}

/*
 * A step for every document type except selfie and liveness that asks the UI, through the message
 * handler, how the user will supply the document. The step then waits for the UI to call back.
 * execute chooses one of three prompt messages from the CAPTURE_MODE extra parameter and passes
 * itself as the UploadCallback. onCamera and onUpload store the user's choice in the states
 * provider, announce it with NOTIFY_UPLOAD and finish the step. onFailure leaves the step open.
 */
package com.welnolin.idcheckio.sdk.manager.steps.impl

import com.welnolin.idcheckio.sdk.bean.CaptureMode
import com.welnolin.idcheckio.sdk.bean.CaptureParams
import com.welnolin.idcheckio.sdk.bean.DocumentType
import com.welnolin.idcheckio.sdk.bean.EnumExtraParameters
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

/**
 * The step which prompts the user according to the capture mode set in the [CaptureParams]:
 * [CaptureMode.PROMPT], [CaptureMode.UPLOAD] or [CaptureMode.CAMERA].
 */
class StepPromptDocument(
        captureParams: CaptureParams,
        private val statesProvider: IStatesProvider,
        private val msgHandler: IMsgHandler,
        private val stepFinishedHandler: StepFinishedHandler,
) : Step(captureParams), UploadCallback {

    override val requirePipes: Boolean = false
    /**
     * Declared var with SIDE_1 as its starting value, so the step id can be reassigned.
     */
    override var stepId: StepId = StepId.SIDE_1

    /**
     * Built once at construction, unlike StepLinkDocument, which rebuilds its map on each read.
     */
    override val moduleRequirements: EnumMap<EnumModule, ModuleRequirement> =
            EnumMap<EnumModule, ModuleRequirement>(EnumModule::class.java).apply {
                put(EnumModule.UI, ModuleRequirement.NEEDED)
            }

    override fun acceptPrerequisiteInSteps(statesProvider: IStatesProvider): Boolean {
        return captureParams.documentType != DocumentType.SELFIE && captureParams.documentType != DocumentType.LIVENESS
    }

    override fun execute(coroutineScopeProvider: CoroutineScopeProvider) {
        // A capture mode outside the three branches raises no message, so no callback arrives and
        // the step never finishes from here.
        val captureMode = captureParams.getExtraParameterOrDefault(EnumExtraParameters.CAPTURE_MODE)
        if (captureMode == CaptureMode.PROMPT) {
            // PROMPT lets the user choose between upload and camera; the choice comes back through
            // onUpload or onCamera on this object.
            msgHandler.raiseMsg(EnumMsg.PROMPT_UPLOAD_CHOICE, this)
        } else if (captureMode == CaptureMode.UPLOAD) {
            msgHandler.raiseMsg(EnumMsg.PROMPT_UPLOAD, this)
        } else if (captureMode == CaptureMode.CAMERA) {
            msgHandler.raiseMsg(EnumMsg.PROMPT_DOCUMENT, this)
        }
    }

    /**
     * The user chose to capture with the camera.
     */
    override fun onCamera() {
        // The flag is written before onStepFinished so that it is already set when the step ends.
        statesProvider.didUserUseUpload = false
        msgHandler.raiseMsg(EnumMsg.NOTIFY_UPLOAD, false)
        // Only the camera path hides the tutorial; the upload path leaves it as it is.
        msgHandler.raiseMsg(EnumMsg.HIDE_TUTORIAL, null)
        stepFinishedHandler.onStepFinished()
    }

    override fun onFailure() {
        // Nothing to do on failure.
    }

    override fun onUpload() {
        // Mirrors onCamera but records and announces true, and raises no HIDE_TUTORIAL.
        statesProvider.didUserUseUpload = true
        msgHandler.raiseMsg(EnumMsg.NOTIFY_UPLOAD, true)
        stepFinishedHandler.onStepFinished()
    }
}

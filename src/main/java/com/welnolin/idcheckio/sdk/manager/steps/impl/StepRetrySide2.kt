/*
 * Decides what happens after a second-side capture, building on StepRetrySide1 while reading the
 * second image and choosing which step to go to next. The target step changes only in execute, so
 * gotoStep gives the final answer only after execute has run. The leave hooks then record the
 * result with EventLogService and the IRetry counters, using the same expiry and face-recognition
 * test that execute uses.
 */
package com.welnolin.idcheckio.sdk.manager.steps.impl

import com.welnolin.idcheckio.gateway.model.response.QualityStatus
import com.welnolin.idcheckio.gateway.model.response.SideStatus
import com.welnolin.idcheckio.gateway.model.response.pvid.SubType
import com.welnolin.idcheckio.sdk.bean.CaptureMode
import com.welnolin.idcheckio.sdk.bean.CaptureParams
import com.welnolin.idcheckio.sdk.bean.DocumentType
import com.welnolin.idcheckio.sdk.bean.EnumExtraParameters
import com.welnolin.idcheckio.sdk.handler.IMsgHandler
import com.welnolin.idcheckio.sdk.interfaces.result.IdcheckioResult
import com.welnolin.idcheckio.sdk.interfaces.result.ImageResult
import com.welnolin.idcheckio.sdk.manager.CoroutineScopeProvider
import com.welnolin.idcheckio.sdk.manager.IRetry
import com.welnolin.idcheckio.sdk.manager.states.IStatesProvider
import com.welnolin.idcheckio.sdk.manager.steps.StepFinishedHandler
import com.welnolin.idcheckio.sdk.manager.steps.StepId
import com.welnolin.idcheckio.sdk.service.event.EventLogService

open class StepRetrySide2(
    captureParams: CaptureParams,
    msgHandler: IMsgHandler,
    statesProvider: IStatesProvider,
    stepFinishedHandler: StepFinishedHandler,
    retry: IRetry
) : StepRetrySide1(captureParams, msgHandler, statesProvider, stepFinishedHandler, retry) {

    /**
     * True when the CAPTURE_MODE extra parameter is PROMPT or UPLOAD. Each target step has an
     * upload form (SIDE_1, SIDE_2) and a camera form (SIDE_1_SCAN, SIDE_2_SCAN), and this flag
     * picks between them.
     */
    private val useUpload =
        listOf(CaptureMode.PROMPT, CaptureMode.UPLOAD).contains(captureParams.getExtraParameterOrDefault(EnumExtraParameters.CAPTURE_MODE))
    /**
     * Defaults to retrying the second side, so reading gotoStep before execute gives a side-2
     * step.
     */
    private var goToStep = if (useUpload) StepId.SIDE_2 else StepId.SIDE_2_SCAN

    override fun execute(coroutineScopeProvider: CoroutineScopeProvider) {
        // The parent step's execute runs first, and the target step is chosen only after it.
        super.execute(coroutineScopeProvider)
        // An expired or unusable document restarts the capture from the first side
        goToStep =
            if (isDocumentExpired() || isDocUnusableForFacerec()) (if (useUpload) StepId.SIDE_1 else StepId.SIDE_1_SCAN)
            else (if (useUpload) StepId.SIDE_2 else StepId.SIDE_2_SCAN)
    }

    /**
     * Takes the cropped image from the second entry, index 1, of the result's images.
     */
    override fun getCroppedImage(result: IdcheckioResult) = (result.images[1] as ImageResult).cropped

    override val gotoStep: StepId
        get() = goToStep

    /**
     * Counts as no document when quality passed but the side was not recognised, or when an ID
     * document came back with an UNKNOWN subtype. For example, quality OK, side OK, subtype
     * UNKNOWN and type ID gives true. A quality status other than OK gives false whatever the
     * other values are.
     */
    override fun noDocumentDetected(): Boolean = statesProvider.qualityStatus == QualityStatus.OK &&
            (statesProvider.sideStatus != SideStatus.OK ||
                    (statesProvider.subType == SubType.UNKNOWN.value && captureParams.documentType == DocumentType.ID))

    override fun onLeaveStepIfExecuted() {
        // Uses the same test as execute, so a restart from side 1 chosen there is counted here as
        // a session retry. Otherwise side 2 is retried as an integrity retry and the event log's
        // retry number goes up.
        if (isDocumentExpired() || isDocUnusableForFacerec()) {
            EventLogService.useScope {
                stepSide2(false)
            }
            // Restarts the retry count from zero for the new session.
            statesProvider.alreadyDoneRetries = 0
            retry.onSessionRetryExecuted()
        } else {
            EventLogService.increaseCurrentRetryNb()
            retry.onIntegrityRetryExecuted()
        }
    }

    override fun onLeaveStepIfSkipped(statesProvider: IStatesProvider) {
        EventLogService.useScope {
            stepSide2(false)
        }
        // A skip also logs side 2 as not done and clears the retry count, then hands any quality
        // problem to storeQualityIssueIfAny.
        statesProvider.alreadyDoneRetries = 0
        storeQualityIssueIfAny()
    }

}

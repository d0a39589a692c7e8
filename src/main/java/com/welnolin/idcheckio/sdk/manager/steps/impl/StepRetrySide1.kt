/*
 * Decides, after a side 1 capture has been flagged for retry, whether to end the session with a
 * typed error or to prompt the user to capture again. execute checks each rejection reason against
 * the retry budgets through isLastRetryFor and ends through sendError when a budget is spent.
 * Otherwise it picks a prompt message, updates the retry counters on the shared IStatesProvider
 * and raises the message through msgHandler. gotoStep chooses which side 1 step to return to, and
 * the leave hooks update statistics and reset per-step state.
 */
package com.welnolin.idcheckio.sdk.manager.steps.impl

import com.welnolin.idcheckio.sdk.bean.CaptureMode
import com.welnolin.idcheckio.sdk.bean.CaptureParams
import com.welnolin.idcheckio.sdk.bean.EnumExtraParameters
import com.welnolin.idcheckio.sdk.bean.message.EnumMsg
import com.welnolin.idcheckio.sdk.handler.IMsgHandler
import com.welnolin.idcheckio.sdk.interfaces.IdcheckioError
import com.welnolin.idcheckio.sdk.interfaces.result.IdcheckioResult
import com.welnolin.idcheckio.sdk.interfaces.result.ImageResult
import com.welnolin.idcheckio.sdk.manager.CoroutineScopeProvider
import com.welnolin.idcheckio.sdk.manager.IRetry
import com.welnolin.idcheckio.sdk.manager.states.IStatesProvider
import com.welnolin.idcheckio.sdk.manager.steps.StepFinishedHandler
import com.welnolin.idcheckio.sdk.manager.steps.StepId
import com.welnolin.idcheckio.sdk.service.event.EventLogService

/**
 * Step handling a retry of the side 1 capture.
 */
open class StepRetrySide1(
    captureParams: CaptureParams,
    val msgHandler: IMsgHandler,
    val statesProvider: IStatesProvider,
    stepFinishedHandler: StepFinishedHandler,
    val retry: IRetry
) : StepBaseRetry(
    captureParams,
    msgHandler,
    statesProvider,
    stepFinishedHandler,
    retry
) {

    /**
     * Sets lastError and increments both the per-step and the session retry counters before the
     * lambda builds the prompt, so later budget checks read the updated counts.
     */
    private fun increaseRetryWithPrompt(error: IdcheckioError, lambda: () -> EnumMsg): EnumMsg {
        logRetry(error.name)
        lastError = error
        statesProvider.alreadyDoneRetries++
        statesProvider.sessionRetriesDone++
        return lambda()
    }

    /**
     * Returns true only when the condition holds and at least one budget (step or session) has run
     * out. For example, if session retries remain but step retries are spent, a true lambda gives
     * true. The lambda is only evaluated once a budget is exhausted.
     */
    private fun isLastRetryFor(lambda: () -> Boolean): Boolean {
        val areRemainingRetries = areRemainingRetries(statesProvider)
        return !(areRemainingSessionRetries(statesProvider) && areRemainingRetries) && lambda()
    }

    private fun logRetry(error: String) {
        EventLogService.useScope {
            it.retry(error)
        }
    }

    /**
     * Send error and finish step.
     */
    private fun sendError(error: IdcheckioError, errorMessage: String) {
        // The error name is used both as the logged retry reason and as the last argument to the
        // finish handler.
        logRetry(error.name)
        stepFinishedHandler.onStepFinishedWithError(error, errorMessage, error.name)
    }

    /**
     * The step takes part when any rejection reason is set, or when the base class condition
     * holds.
     */
    override fun acceptPrerequisiteInSteps(statesProvider: IStatesProvider): Boolean =
        isDocumentExpired()
                || isModelRejected()
                || isDocumentIneligible()
                || isFaceNotFound()
                || isDocUnusableForFacerec()
                || noDocumentDetected()
                || isDocumentFormatUnsupported()
                || isIDSubTypeRejected()
                || super.acceptPrerequisiteInSteps(statesProvider)

    override fun execute(coroutineScopeProvider: CoroutineScopeProvider) {
        EventLogService.useScope {
            it.addLoadingTime()
        }
        when {
            // The first reason that matches with a spent budget ends the step. When several
            // reasons hold at once, this order decides which error is reported, and it differs
            // from the prompt order below.
            isLastRetryFor(this::isDocumentFormatUnsupported) -> sendError(
                IdcheckioError.UNSUPPORTED_FILE_EXTENSION,
                "The document file uploaded is not compatible. The file format must be one of the following: jpeg, png, tiff, pdf."
            )
            isLastRetryFor(this::noDocumentDetected) -> sendError(
                IdcheckioError.UNIDENTIFIED,
                "Unidentified or unexpected document detected. Please make sure to proceed with a real document."
            )
            isLastRetryFor(this::isDocumentIneligible) -> sendError(
                IdcheckioError.PVID_NOT_ELIGIBLE,
                "The document is not eligible for a PVID session."
            )
            isLastRetryFor(this::isModelRejected) -> sendError(
                IdcheckioError.MODEL_REJECTED,
                "This document model is not accepted."
            )
            isLastRetryFor(this::isIDSubTypeRejected) -> sendError(
                IdcheckioError.ANALYSE_WRONG_TYPE,
                "This id sub type can't be used for this capture session."
            )
            isLastRetryFor(this::isDocumentExpired) -> sendError(
                IdcheckioError.ANALYSIS_EXPIRED_DOC,
                "Your document has expired, please submit a valid document."
            )
            isLastRetryFor(this::isDocUnusableForFacerec) -> sendError(
                IdcheckioError.DOC_NOT_USABLE_FACEREC,
                "The document does not contain a face and can't be used for face recognition."
            )
            isLastRetryFor(this::isFaceNotFound) -> sendError(
                IdcheckioError.NO_FACE_DETECTED,
                "Failed to detect the face on the document. Make sure to scan both sides of the document."
            )
            else -> {
                // Reached when budgets remain or no rejection reason is set. The first matching
                // reason picks the prompt and counts the retry against both budgets.
                val msg = when {
                    // The no-document prompt is the only reason-specific prompt here that varies
                    // with the side currently captured.
                    noDocumentDetected() -> increaseRetryWithPrompt(IdcheckioError.UNIDENTIFIED) {
                        if (statesProvider.currentlyOnFirstSide)
                            EnumMsg.PROMPT_RETRY_NO_DOC_SIDE_1
                        else EnumMsg.PROMPT_RETRY_NO_DOC_SIDE_2
                    }
                    isDocumentFormatUnsupported() -> increaseRetryWithPrompt(IdcheckioError.UNSUPPORTED_FILE_EXTENSION) { EnumMsg.PROMPT_RETRY_WRONG_FILE_FORMAT }
                    isDocumentIneligible() -> increaseRetryWithPrompt(IdcheckioError.PVID_NOT_ELIGIBLE) { EnumMsg.PROMPT_RETRY_PVID_NOT_ELIGIBLE }
                    isModelRejected() -> increaseRetryWithPrompt(IdcheckioError.MODEL_REJECTED) { EnumMsg.PROMPT_RETRY_MODEL_REJECTED }
                    isIDSubTypeRejected() -> increaseRetryWithPrompt(IdcheckioError.ANALYSE_WRONG_TYPE) { EnumMsg.PROMPT_RETRY_ANALYZE_WRONG_TYPE }
                    isDocumentExpired() -> increaseRetryWithPrompt(IdcheckioError.ANALYSIS_EXPIRED_DOC) { EnumMsg.PROMPT_RETRY_DOC_EXPIRED }
                    isDocUnusableForFacerec() -> increaseRetryWithPrompt(IdcheckioError.DOC_NOT_USABLE_FACEREC) { EnumMsg.PROMPT_RETRY_DOC_NOT_USABLE_FOR_FACEREC }
                    isFaceNotFound() -> increaseRetryWithPrompt(IdcheckioError.NO_FACE_DETECTED) { EnumMsg.PROMPT_RETRY_FACE_NOT_FOUND }
                    else -> {
                        // This quality-issue path increments only alreadyDoneRetries.
                        // sessionRetriesDone and lastError are left unchanged.
                        logRetry("QUALITY_ISSUE")
                        // The cropped image is registered while latestIdcheckioResult is still
                        // set, because it is cleared right after this when block.
                        statesProvider.latestIdcheckioResult?.let { latestIdcheckioResult ->
                            msgHandler.raiseMsg(
                                EnumMsg.REGISTER_IMAGE_FOR_RETRY,
                                getCroppedImage(latestIdcheckioResult)
                            )
                        }
                        statesProvider.alreadyDoneRetries++

                        // Prompt message depends on the side currently being captured.
                        if (statesProvider.currentlyOnFirstSide)
                            EnumMsg.PROMPT_RETRY
                        else EnumMsg.PROMPT_RETRY_SIDE_2
                    }
                }

                // Clear latestIdcheckioResult to prevent it to be reused.
                statesProvider.latestIdcheckioResult = null
                // The step itself is passed along with the message as its payload.
                msgHandler.raiseMsg(msg, this)
            }
        }
    }

    /**
     * Get the cropped image of the first image of [IdcheckioResult].
     */
    open fun getCroppedImage(result: IdcheckioResult): String = (result.images[0] as ImageResult).cropped

    /**
     * PROMPT and UPLOAD return to SIDE_1, and every other capture mode returns to SIDE_1_SCAN.
     */
    override val gotoStep: StepId
        get() {
            // Go back to the side 1 step matching the capture mode.
            return if (captureParams.getExtraParameterOrDefault(EnumExtraParameters.CAPTURE_MODE) in listOf(
                    CaptureMode.PROMPT,
                    CaptureMode.UPLOAD
                )
            ) StepId.SIDE_1 else StepId.SIDE_1_SCAN
        }

    /**
     * Runs only on the executed path, so the retry count and the integrity retry are recorded once
     * for each prompt shown.
     */
    override fun onLeaveStepIfExecuted() {
        //stats counting the number of retries.
        EventLogService.increaseCurrentRetryNb()
        //stats tracking that a retry has been executed
        retry.onIntegrityRetryExecuted()
    }

    /**
     * On the skipped path, the step-side-1 event is logged with false.
     */
    override fun onLeaveStepIfSkipped(statesProvider: IStatesProvider) {
        EventLogService.useScope {
            it.stepSide1(false)
        }

        // Reset the retry number.
        statesProvider.alreadyDoneRetries = 0

        // Called after the per-step counter is reset to zero, so the next side 1 retry starts a
        // fresh step budget. The session counter is kept.
        storeQualityIssueIfAny()
    }

    /**
     * Called whether the step ran or was skipped.
     */
    override fun onLeaveStepInAllCases() {
        // Clears the flag so a later step does not see this attempt's file-format state.
        statesProvider.wrongFileFormat = false
    }

}

/*
 * Polls the backend for the VideoScan session status of the one side already treated, then reports
 * success or failure to the step-finished handler. The step applies only when VideoScan is used
 * and exactly one image part has been treated. execute needs a document UID in the online context.
 * It reads the status on the IO dispatcher and repeats every 800 ms while the session allows
 * further checking and the coroutine is still active. The last status read decides the outcome.
 */
package com.welnolin.idcheckio.sdk.manager.steps.impl.videoscan

import com.welnolin.idcheckio.gateway.model.response.GetVideoScanStatusResponse
import com.welnolin.idcheckio.gateway.model.response.ImagePart
import com.welnolin.idcheckio.gateway.repository.DocumentRepository
import com.welnolin.idcheckio.sdk.bean.CaptureParams
import com.welnolin.idcheckio.sdk.interfaces.IdcheckioError
import com.welnolin.idcheckio.sdk.manager.CoroutineScopeProvider
import com.welnolin.idcheckio.sdk.manager.states.IStatesProvider
import com.welnolin.idcheckio.sdk.manager.steps.ModuleRequirement
import com.welnolin.idcheckio.sdk.manager.steps.Step
import com.welnolin.idcheckio.sdk.manager.steps.StepFinishedHandler
import com.welnolin.idcheckio.sdk.manager.steps.noModuleRequirements
import com.welnolin.idcheckio.sdk.module.EnumModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import java.util.EnumMap

/**
 * Waits for the VideoScan processing of the first treated side to finish, polling its session status.
 */
class StepVideoScanWaitProcessFirstSideToFinish(captureParams: CaptureParams,
                                                private val documentRepository: DocumentRepository,
                                                private val statesProvider: IStatesProvider,
                                                private val stepFinishedHandler: StepFinishedHandler):
    Step(captureParams) {

    override var requirePipes: Boolean = false
        private set

    override val moduleRequirements: EnumMap<EnumModule, ModuleRequirement> = noModuleRequirements()

    /**
     * Exactly one treated part places this step after the first side and before any second side is
     * processed.
     */
    override fun acceptPrerequisiteInSteps(statesProvider: IStatesProvider): Boolean =
        (isVideoScanUsed(captureParams, statesProvider) && statesProvider.treatedImageParts.size == 1)

    override fun execute(coroutineScopeProvider: CoroutineScopeProvider) {
        // A missing UID throws before the coroutine is launched, so no polling happens.
        val documentUid = statesProvider.onlineContext.documentUid
                ?: throw IllegalArgumentException("The Document UID is null, which is abnormal.")
        var mustContinue = true
        var isOk = false

        coroutineScopeProvider.executeSuspended {
            // Poll until the session of the first side can no longer be checked.
            while (mustContinue) {
                // A null parse result returns from the coroutine at once, so neither the success
                // nor the error report below is sent.
                val getVideoScanStatusResponse: GetVideoScanStatusResponse = parseOnlineResult(
                        stepFinishedHandler,
                        withContext(Dispatchers.IO) {
                            documentRepository.getVideoScanStatus(statesProvider.realm, documentUid)
                        },
                        IdcheckioError.VIDEO_SCAN_SESSION_FAILED
                ) ?: return@executeSuspended

                // The prerequisite leaves a single element here, so the first element is the side
                // that was processed.
                val sessionStatus = when (statesProvider.treatedImageParts.iterator().next()) {
                    ImagePart.RECTO -> getVideoScanStatusResponse.sessionRectoStatus
                    ImagePart.VERSO -> getVideoScanStatusResponse.sessionVersoStatus
                    ImagePart.OTHER -> throw IllegalArgumentException("First side is OTHER, should never happen.")
                }
                // A null status counts as not OK and also stops the loop, which leads to the error
                // report.
                isOk = sessionStatus?.isOk() == true
                // If the scope is cancelled, the loop ends after the current read, and isOk keeps
                // that read's value.
                mustContinue = isActive && sessionStatus?.canContinueChecking() == true

                if (mustContinue) {
                    delay(800)
                }
            }

            // Success depends only on the final read. For example, a status that stops checking
            // without being OK reports VIDEO_SCAN_SESSION_FAILED.
            if (isOk) {
                stepFinishedHandler.onStepFinished()
            } else {
                stepFinishedHandler.onStepFinishedWithError(
                        IdcheckioError.VIDEO_SCAN_SESSION_FAILED,
                        "Error in the GetVideoScanStatus.",
                        "VIDEO_SCAN_SESSION_FAILED"
                )
            }
        }
    }

}

/*
 * Opens a server-side video scan session for the next untreated document side and passes the
 * returned token to the UI. execute takes the side from the shared states provider and calls the
 * document repository on the IO dispatcher. It then stores the token, installs a back behavior
 * built from it, records the current side and reports completion to the step-finished handler.
 * When the step is skipped, onLeaveStepIfSkipped either sets the fallback flag or records an
 * eligibility error, depending on the video scan status.
 */
package com.welnolin.idcheckio.sdk.manager.steps.impl.videoscan

import com.welnolin.idcheckio.gateway.model.request.document.StartVideoScanRequest
import com.welnolin.idcheckio.gateway.model.response.VideoScanStatus
import com.welnolin.idcheckio.gateway.repository.DocumentRepository
import com.welnolin.idcheckio.sdk.bean.CaptureParams
import com.welnolin.idcheckio.sdk.handler.IMsgHandler
import com.welnolin.idcheckio.sdk.interfaces.IdcheckioError
import com.welnolin.idcheckio.sdk.manager.ActivityProvider
import com.welnolin.idcheckio.sdk.manager.CoroutineScopeProvider
import com.welnolin.idcheckio.sdk.manager.FalconTokenStorer
import com.welnolin.idcheckio.sdk.manager.ICommandRegistrar
import com.welnolin.idcheckio.sdk.manager.states.IStatesProvider
import com.welnolin.idcheckio.sdk.manager.steps.ModuleRequirement
import com.welnolin.idcheckio.sdk.manager.steps.Step
import com.welnolin.idcheckio.sdk.manager.steps.StepFinishedHandler
import com.welnolin.idcheckio.sdk.manager.steps.StepId
import com.welnolin.idcheckio.sdk.module.EnumModule
import com.welnolin.idcheckio.sdk.module.ui.command.backInFalconBuilder
import com.welnolin.idcheckio.sdk.service.event.EventLogService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.EnumMap

/**
 * Step that starts the video scan.
 */
open class StepVideoScanStart(
    captureParams: CaptureParams,
    private val statesProvider: IStatesProvider,
    private val falconTokenStorer: FalconTokenStorer,
    private val stepFinishedHandler: StepFinishedHandler,
    private val documentRepository: DocumentRepository,
    private val commandRegistrar: ICommandRegistrar,
    private val activityProvider: ActivityProvider,
    private val msgHandler: IMsgHandler
) : Step(captureParams) {

    override val requirePipes: Boolean = false

    /**
     * Runs only when video scan applies and the fallback flag is not set.
     * StepVideoScanStartFallback requires the flag to be set, so for a given state at most one of
     * the two steps is accepted.
     */
    override fun acceptPrerequisiteInSteps(statesProvider: IStatesProvider): Boolean =
        isVideoScanUsed(captureParams, statesProvider) &&
                !statesProvider.shouldUseVideoScanFallback

    internal override fun execute(coroutineScopeProvider: CoroutineScopeProvider) {
        // A missing document UID throws instead of being reported through stepFinishedHandler, so
        // execute stops before any step id or event is set.
        val documentUid = statesProvider.onlineContext.documentUid ?: throw IllegalArgumentException(
            "The Document UID is null, which is abnormal."
        )

        // The step id and the logged event depend on the active side, so one class serves both
        // sides.
        if (statesProvider.currentlyOnFirstSide) {
            stepId = StepId.START_DOC_LIVENESS_SIDE_1
            EventLogService.useScope { it.stepDocLivenessSide1(true) }
        } else {
            stepId = StepId.START_DOC_LIVENESS_SIDE_2
            EventLogService.useScope { it.stepDocLivenessSide2(true) }
        }

        // Takes the first part of imageParts that is not in treatedImageParts. For example, parts
        // [A, B] with A treated give B; a null list or a fully treated list gives null.
        val imagePart = determineImagePart(
            statesProvider.imageParts, statesProvider.treatedImageParts
        ) ?: run {
            stepFinishedHandler.onStepFinishedWithError(
                IdcheckioError.VIDEO_SCAN_SESSION_FAILED,
                "The side to treat could not be determined.",
                "VIDEO_SCAN_SESSION_FAILED"
            )
            // Returns before any network call, so no token is stored and currentImagePart keeps
            // its value.
            return
        }

        coroutineScopeProvider.executeSuspended {
            // Only the gateway call runs on the IO dispatcher; the code after it resumes in the
            // scope's own context.
            val gatewayResult = withContext(Dispatchers.IO) {
                documentRepository.startVideoProof(
                    statesProvider.realm, documentUid,
                    StartVideoScanRequest(imagePart = imagePart)
                )
            }

            // Failure handling is left to parseOnlineResult, which receives the handler and the
            // error code; a null result ends the block with no further calls.
            val gatewayResponse =
                parseOnlineResult(
                    stepFinishedHandler,
                    gatewayResult,
                    IdcheckioError.VIDEO_SCAN_SESSION_FAILED
                ) ?: return@executeSuspended

            // A response without a token throws inside the coroutine rather than going through
            // stepFinishedHandler.
            val token = gatewayResponse.token
                ?: throw IllegalArgumentException("Token from server is null, abnormal.")

            // The token is stored and the back behavior is set before onStepFinished, so later
            // steps see both.
            falconTokenStorer.storeFalconToken(token)
            commandRegistrar.setBackBehavior(
                backInFalconBuilder(activityProvider.provideActivity(), token)
            )
            // Set only after a successful response; treatedImageParts is not updated here.
            statesProvider.currentImagePart = imagePart
            stepFinishedHandler.onStepFinished()
        }
    }

    /**
     * A new map is built on every read, and it marks only the UI module as needed.
     */
    internal override val moduleRequirements: EnumMap<EnumModule, ModuleRequirement> get() {
        return EnumMap<EnumModule, ModuleRequirement>(EnumModule::class.java).apply {
            this[EnumModule.UI] = ModuleRequirement.NEEDED
        }
    }

    internal override fun onLeaveStepIfSkipped(statesProvider: IStatesProvider) {
        when (val videoScanStatus = statesProvider.videoScanStatus) {
            // Sets the fallback flag so that StepVideoScanStartFallback's prerequisite can pass.
            VideoScanStatus.AVAILABLE -> {
                statesProvider.shouldUseVideoScanFallback = true
            }
            VideoScanStatus.UNAVAILABLE -> {
                // The eligibility error is added only on the first side, so it is not added a
                // second time.
                if (statesProvider.currentlyOnFirstSide) {
                    addErrorMessageToSessionInfos(
                        statesProvider,
                        IdcheckioError.DOC_LIVENESS_UNAVAILABLE,
                        "Your document is not eligible for a document liveness session."
                    )
                }
            }
            null -> {
                // Nothing to do when the video scan status is unknown.
            }
        }
    }
}

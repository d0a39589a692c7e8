/*
 * Runs the same video scan start flow as StepVideoScanStart and changes only when the step is
 * accepted and what it does when skipped. It is accepted only once shouldUseVideoScanFallback is
 * set, which the parent sets on skip when the video scan status is AVAILABLE.
 */
package com.welnolin.idcheckio.sdk.manager.steps.impl.videoscan

import com.welnolin.idcheckio.gateway.repository.DocumentRepository
import com.welnolin.idcheckio.sdk.bean.CaptureParams
import com.welnolin.idcheckio.sdk.handler.IMsgHandler
import com.welnolin.idcheckio.sdk.manager.ActivityProvider
import com.welnolin.idcheckio.sdk.manager.FalconTokenStorer
import com.welnolin.idcheckio.sdk.manager.ICommandRegistrar
import com.welnolin.idcheckio.sdk.manager.states.IStatesProvider
import com.welnolin.idcheckio.sdk.manager.steps.StepFinishedHandler

/**
 * Step that starts the video scan when the video scan fallback is required.
 */
class StepVideoScanStartFallback(
    captureParams: CaptureParams,
    statesProvider: IStatesProvider,
    falconTokenStorer: FalconTokenStorer,
    stepFinishedHandler: StepFinishedHandler,
    documentRepository: DocumentRepository,
    commandRegistrar: ICommandRegistrar,
    activityProvider: ActivityProvider,
    msgHandler: IMsgHandler
) : StepVideoScanStart(
    captureParams,
    statesProvider,
    falconTokenStorer,
    stepFinishedHandler,
    documentRepository,
    commandRegistrar,
    activityProvider,
    msgHandler
) {
    /**
     * Uses the parent's isVideoScanUsed check but requires the fallback flag to be true, the
     * opposite of the parent.
     */
    override fun acceptPrerequisiteInSteps(statesProvider: IStatesProvider): Boolean =
        isVideoScanUsed(captureParams, statesProvider) && statesProvider.shouldUseVideoScanFallback

    /**
     * Left empty, so skipping this step neither sets the fallback flag again nor adds an error
     * message.
     */
    internal override fun onLeaveStepIfSkipped(statesProvider: IStatesProvider) {}
}

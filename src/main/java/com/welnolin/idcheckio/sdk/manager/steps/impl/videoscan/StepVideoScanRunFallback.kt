/*
 * Runs the same video-scan step as its parent, but it is picked when the states ask for the
 * video-scan fallback. Its leave hook raises HIDE_CAMERA through the global message handler
 * instead of the parent's hook, so the parent's listener removal is not called when the step is
 * left.
 */
package com.welnolin.idcheckio.sdk.manager.steps.impl.videoscan

import com.welnolin.idcheckio.sdk.bean.CaptureParams
import com.welnolin.idcheckio.sdk.bean.message.EnumMsg
import com.welnolin.idcheckio.sdk.component.Idcheckio
import com.welnolin.idcheckio.sdk.handler.IMsgHandler
import com.welnolin.idcheckio.sdk.manager.ICommandRegistrar
import com.welnolin.idcheckio.sdk.manager.states.IStatesProvider
import com.welnolin.idcheckio.sdk.manager.steps.StepFinishedHandler

class StepVideoScanRunFallback(
    captureParams: CaptureParams,
    commandRegistrar: ICommandRegistrar,
    msgHandler: IMsgHandler,
    stepFinishedHandler: StepFinishedHandler,
    statesProvider: IStatesProvider
) : StepVideoScanRun(captureParams, commandRegistrar, msgHandler, stepFinishedHandler, statesProvider) {

    override fun acceptPrerequisiteInSteps(statesProvider: IStatesProvider) = isVideoScanUsed(captureParams, statesProvider) && statesProvider.shouldUseVideoScanFallback

    override fun onLeaveStepInAllCases() {
        Idcheckio.msgHandler.raiseMsg(EnumMsg.HIDE_CAMERA, null)
    }
}

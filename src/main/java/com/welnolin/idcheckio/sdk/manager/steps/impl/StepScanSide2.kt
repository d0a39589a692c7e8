/*
 * Second-side camera scan step. It takes its acceptance rule and module needs from StepScanSide1,
 * logs side 2 instead of side 1, and on exit may ask for the scanner animation.
 */
package com.welnolin.idcheckio.sdk.manager.steps.impl

import com.welnolin.idcheckio.sdk.bean.CaptureParams
import com.welnolin.idcheckio.sdk.bean.DataRequirement
import com.welnolin.idcheckio.sdk.bean.EnumParameters
import com.welnolin.idcheckio.sdk.bean.Extraction
import com.welnolin.idcheckio.sdk.bean.message.EnumMsg
import com.welnolin.idcheckio.sdk.handler.IMsgHandler
import com.welnolin.idcheckio.sdk.manager.CoroutineScopeProvider
import com.welnolin.idcheckio.sdk.manager.steps.StepId
import com.welnolin.idcheckio.sdk.service.event.EventLogService

open class StepScanSide2(
    captureParams: CaptureParams,
    val msgHandler: IMsgHandler
) : StepScanSide1(captureParams, msgHandler) {

    override var stepId = StepId.SIDE_2_SCAN

    override fun execute(coroutineScopeProvider: CoroutineScopeProvider) {
        EventLogService.useScope {
            // Records side 2 as scanned and not uploaded.
            stepSide2(true).side2Upload(false)
        }
    }

    override fun onLeaveStepIfExecuted() {
        // The side-1 extraction setting decides the animation: only when its codeline is DISABLED
        // is the scanner animation shown as this step is left. The cast expects the parameter to
        // hold an Extraction.
        val extraction = captureParams.getParameterOrDefault(EnumParameters.SIDE_1_EXTRACTION) as Extraction
        if (extraction.codeline == DataRequirement.DISABLED)
            msgHandler.raiseMsg(EnumMsg.SHOW_SCANNER_ANIMATION, true)
    }
}

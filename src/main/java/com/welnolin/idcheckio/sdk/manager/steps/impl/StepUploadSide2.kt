/*
 * Reuses the whole side-1 upload flow, passing every constructor argument through unchanged; only
 * sendEvent differs, recording a side-2 upload.
 */
package com.welnolin.idcheckio.sdk.manager.steps.impl

import androidx.fragment.app.Fragment
import com.welnolin.idcheckio.sdk.bean.CaptureParams
import com.welnolin.idcheckio.sdk.handler.IMsgHandler
import com.welnolin.idcheckio.sdk.manager.IUpload
import com.welnolin.idcheckio.sdk.manager.states.IStatesProvider
import com.welnolin.idcheckio.sdk.manager.steps.StepFinishedHandler
import com.welnolin.idcheckio.sdk.service.event.EventLogService

class StepUploadSide2(
    captureParams: CaptureParams,
    statesProvider: IStatesProvider,
    msgHandler: IMsgHandler,
    stepFinishedHandler: StepFinishedHandler,
    uploadCallback: IUpload,
    fragment: Fragment
) : StepUploadSide1(
    captureParams,
    statesProvider,
    msgHandler,
    stepFinishedHandler,
    uploadCallback,
    fragment
) {

    /**
     * Runs first in execute, before the listener is registered and the chooser opens.
     */
    override fun sendEvent() {
        EventLogService.useScope { side2Upload(true) }
    }
}

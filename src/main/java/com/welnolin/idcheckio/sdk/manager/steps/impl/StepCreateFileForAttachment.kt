/*
 * Reuses StepCreateFile's execution to create an online folder and changes only the prerequisite.
 * This step is accepted when mustUseAddAttachment holds for the capture parameters and no folder
 * uid exists yet.
 */
package com.welnolin.idcheckio.sdk.manager.steps.impl

import com.welnolin.idcheckio.gateway.repository.FileRepository
import com.welnolin.idcheckio.sdk.bean.CaptureParams
import com.welnolin.idcheckio.sdk.manager.states.IStatesProvider
import com.welnolin.idcheckio.sdk.manager.steps.StepFinishedHandler
import com.welnolin.idcheckio.sdk.manager.steps.mustUseAddAttachment

/*
  Step to create an empty folder online and get an uid for attachment.
 */
class StepCreateFileForAttachment(
        captureParams: CaptureParams,
        fileRepository: FileRepository,
        stepFinishedHandler: StepFinishedHandler,
        statesProvider: IStatesProvider)
    : StepCreateFile(captureParams, fileRepository, stepFinishedHandler, statesProvider) {

    /**
     * Unlike the parent check, no document uid is required here. A folder can therefore be created
     * before any document uid is known.
     */
    override fun acceptPrerequisiteInSteps(statesProvider: IStatesProvider): Boolean {
        return mustUseAddAttachment(captureParams) &&
                statesProvider.onlineContext.folderUid == null
    }
}

/*
 * Camera scan step for the first document side. It runs only when the document is not LIVENESS and
 * the user has not chosen upload. It logs the start of the side-1 scan and declares that it needs
 * the camera, sensor, device and UI modules. StepScanSide2 reuses all of this for the second side.
 */
package com.welnolin.idcheckio.sdk.manager.steps.impl

import com.welnolin.idcheckio.sdk.bean.CaptureParams
import com.welnolin.idcheckio.sdk.bean.DocumentType
import com.welnolin.idcheckio.sdk.handler.IMsgHandler
import com.welnolin.idcheckio.sdk.manager.CoroutineScopeProvider
import com.welnolin.idcheckio.sdk.manager.states.IStatesProvider
import com.welnolin.idcheckio.sdk.manager.steps.ModuleRequirement
import com.welnolin.idcheckio.sdk.manager.steps.Step
import com.welnolin.idcheckio.sdk.manager.steps.StepId
import com.welnolin.idcheckio.sdk.module.EnumModule
import com.welnolin.idcheckio.sdk.service.event.EventLogService
import java.util.EnumMap

open class StepScanSide1(
    captureParams: CaptureParams,
    private val msgHandler: IMsgHandler
) : Step(captureParams) {

    override var stepId = StepId.SIDE_1_SCAN

    override val requirePipes: Boolean = true

    /**
     * Upload users and liveness-only captures skip this step.
     */
    override fun acceptPrerequisiteInSteps(statesProvider: IStatesProvider) =
        captureParams.documentType != DocumentType.LIVENESS && !statesProvider.didUserUseUpload

    override fun execute(coroutineScopeProvider: CoroutineScopeProvider) {
        EventLogService.useScope {
            // Records in the current event scope that side 1 was scanned and that side-1 upload
            // was not used.
            stepSide1(true).side1Upload(false)
        }
    }

    override val moduleRequirements: EnumMap<EnumModule, ModuleRequirement>
        get() = EnumMap<EnumModule, ModuleRequirement>(EnumModule::class.java).apply {
            put(EnumModule.CAMERA, ModuleRequirement.NEEDED)
            put(EnumModule.SENSOR, ModuleRequirement.NEEDED)
            put(EnumModule.DEVICE, ModuleRequirement.NEEDED)
            put(EnumModule.UI, ModuleRequirement.NEEDED)
        }


}

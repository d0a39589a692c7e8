/*
 * A pipeline step that asks the file repository to link the online session's document to its
 * folder on the server, and then reports completion. acceptPrerequisiteInSteps admits the step
 * only when both uids are set and the capture's online config does not have CIS type OTHER.
 * execute reads the same two uids from the states provider and runs the link call on the IO
 * dispatcher inside the provider's suspended block. It calls onStepFinished only when
 * parseOnlineResult gives a non-null result.
 */
package com.welnolin.idcheckio.sdk.manager.steps.impl

import com.welnolin.idcheckio.gateway.repository.FileRepository
import com.welnolin.idcheckio.sdk.bean.CaptureParams
import com.welnolin.idcheckio.sdk.bean.getOnlineConfig
import com.welnolin.idcheckio.sdk.interfaces.cis.CISType
import com.welnolin.idcheckio.sdk.manager.CoroutineScopeProvider
import com.welnolin.idcheckio.sdk.manager.states.IStatesProvider
import com.welnolin.idcheckio.sdk.manager.steps.ModuleRequirement
import com.welnolin.idcheckio.sdk.manager.steps.OrientationRequest
import com.welnolin.idcheckio.sdk.manager.steps.Step
import com.welnolin.idcheckio.sdk.manager.steps.StepFinishedHandler
import com.welnolin.idcheckio.sdk.module.EnumModule
import java.util.EnumMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StepLinkDocument(
        captureParams: CaptureParams,
        private val fileRepository: FileRepository,
        private val stepFinishedHandler: StepFinishedHandler,
        private val statesProvider: IStatesProvider,
) : Step(captureParams) {

    override val requirePipes: Boolean = false

    override val sideAgnostic: Boolean = true

    override fun acceptPrerequisiteInSteps(statesProvider: IStatesProvider): Boolean {
        // With no online config the safe call yields null, and null differs from OTHER, so only
        // the two uids decide.
        return statesProvider.onlineContext.let {
            it.documentUid != null && it.folderUid != null
        } && captureParams.getOnlineConfig()?.cisType != CISType.OTHER
    }

    override fun execute(coroutineScopeProvider: CoroutineScopeProvider) {
        val onlineContext = statesProvider.onlineContext
        // These throws fire only if execute runs while a uid is unset, the case
        // acceptPrerequisiteInSteps screens out.
        val documentUid = onlineContext.documentUid
                ?: throw IllegalArgumentException("The Document uid is null, which is abnormal.")
        val folderUid = onlineContext.folderUid
                ?: throw IllegalArgumentException("The Folder uid is null, which is abnormal.")

        // make a request to server in order to link document.
        coroutineScopeProvider.executeSuspended {
            // The network request is moved off the caller's dispatcher, and its result is carried
            // back into the suspended block.
            val apiResult = withContext(Dispatchers.IO) {
                fileRepository.linkDocument(
                        statesProvider.realm,
                        folderUid,
                        documentUid
                )
            }
            // A null parse result ends the block without finishing the step, which leaves the
            // failure to whatever parseOnlineResult did with the handler.
            parseOnlineResult(stepFinishedHandler, apiResult) ?: return@executeSuspended
            stepFinishedHandler.onStepFinished()
        }
    }

    /**
     * The getter builds a new map on each access; it always holds only UI as NEEDED.
     */
    override val moduleRequirements: EnumMap<EnumModule, ModuleRequirement>
        get() = EnumMap<EnumModule, ModuleRequirement>(EnumModule::class.java)
                .apply { put(EnumModule.UI, ModuleRequirement.NEEDED) }

    override val orientationRequest: OrientationRequest
        get() = OrientationRequest.DONT_CHANGE
}

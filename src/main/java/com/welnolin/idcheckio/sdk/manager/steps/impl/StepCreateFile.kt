/*
 * Creates the online folder for the current document. execute calls the file repository's
 * createFile with the states provider's realm, passes the reply through parseOnlineResult, and on
 * a non-null result stores its folderUid in the shared online context, logs it and reports the
 * step finished. The prerequisite check reads that same online context, so the step is accepted
 * only while a document uid exists and no folder uid has been set yet.
 */
package com.welnolin.idcheckio.sdk.manager.steps.impl

import com.welnolin.idcheckio.gateway.model.response.GatewayResponse
import com.welnolin.idcheckio.gateway.repository.FileRepository
import com.welnolin.idcheckio.sdk.bean.CaptureParams
import com.welnolin.idcheckio.sdk.manager.CoroutineScopeProvider
import com.welnolin.idcheckio.sdk.manager.states.IStatesProvider
import com.welnolin.idcheckio.sdk.manager.steps.ModuleRequirement
import com.welnolin.idcheckio.sdk.manager.steps.OrientationRequest
import com.welnolin.idcheckio.sdk.manager.steps.Step
import com.welnolin.idcheckio.sdk.manager.steps.StepFinishedHandler
import com.welnolin.idcheckio.sdk.module.EnumModule
import com.welnolin.idcheckio.sdk.service.event.EventLogService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.EnumMap

/*
  Step to create an empty folder online and get an uid.
 */
open class StepCreateFile(
        captureParams: CaptureParams,
        internal val fileRepository: FileRepository,
        private val stepFinishedHandler: StepFinishedHandler,
        internal val statesProvider: IStatesProvider
) : Step(captureParams) {

    override fun acceptPrerequisiteInSteps(statesProvider: IStatesProvider): Boolean {
        // Once execute stores a non-null folder uid, this check returns false for later rounds.
        return statesProvider.onlineContext.documentUid != null &&
                statesProvider.onlineContext.folderUid == null
    }

    override val orientationRequest: OrientationRequest
        get() = OrientationRequest.DONT_CHANGE

    override val moduleRequirements: EnumMap<EnumModule, ModuleRequirement>
        get() = EnumMap<EnumModule, ModuleRequirement>(EnumModule::class.java).apply {
            put(EnumModule.UI, ModuleRequirement.NEEDED)
        }

    override val sideAgnostic: Boolean = true

    override val requirePipes: Boolean = false

    override fun execute(coroutineScopeProvider: CoroutineScopeProvider) {
        coroutineScopeProvider.executeSuspended {
            // The network call runs on the IO dispatcher. The rest of the block resumes in the
            // scope's own context.
            val responseWrapper = withContext(Dispatchers.IO) {
                fileRepository.createFile(statesProvider.realm)
            }
            // A null parse result skips the whole apply block. The folder uid then stays unset,
            // and onStepFinished is not called from here.
            parseOnlineResult<GatewayResponse>(stepFinishedHandler, responseWrapper)?.apply {
                // This is assigned even when the response carries no folderUid. Only a non-null
                // uid is sent to the event log.
                statesProvider.onlineContext.folderUid = folderUid
                EventLogService.useScope {
                    folderUid?.let { folderUid -> cisFolderUid(folderUid) }
                }
                stepFinishedHandler.onStepFinished()
            }
        }
    }
}

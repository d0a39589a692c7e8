/*
 * Asks the server to check the uploaded document once, and stores the returned task UID for later
 * steps. The step is accepted only when a document UID exists, no task UID is set, the session is
 * not IPS and add-attachment is not required. execute then runs checkDocument on the IO
 * dispatcher, passes the wrapper to parseOnlineResult, and records the task and finishes the step
 * only when a response comes back.
 */
package com.welnolin.idcheckio.sdk.manager.steps.impl

import com.welnolin.idcheckio.gateway.repository.DocumentRepository
import com.welnolin.idcheckio.sdk.bean.CaptureParams
import com.welnolin.idcheckio.sdk.bean.getOrCreateOnlineConfig
import com.welnolin.idcheckio.sdk.manager.CoroutineScopeProvider
import com.welnolin.idcheckio.sdk.manager.states.IStatesProvider
import com.welnolin.idcheckio.sdk.manager.steps.ModuleRequirement
import com.welnolin.idcheckio.sdk.manager.steps.OrientationRequest
import com.welnolin.idcheckio.sdk.manager.steps.Step
import com.welnolin.idcheckio.sdk.manager.steps.StepFinishedHandler
import com.welnolin.idcheckio.sdk.manager.steps.mustUseAddAttachment
import com.welnolin.idcheckio.sdk.module.EnumModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.EnumMap

/**
 * This [Step] asks the server to check a document that was sent online.
 */
class StepCheckFull(
    captureParams: CaptureParams,
    private val documentRepository: DocumentRepository,
    private val stepFinishedHandler: StepFinishedHandler,
    private val statesProvider: IStatesProvider
) : Step(captureParams) {
    override val sideAgnostic = true

    override fun acceptPrerequisiteInSteps(statesProvider: IStatesProvider): Boolean {
        return statesProvider.onlineContext.documentUid != null &&
                statesProvider.onlineContext.taskUid == null &&
                !statesProvider.onlineContext.ipsSession &&
                !mustUseAddAttachment(captureParams)
    }

    override fun execute(coroutineScopeProvider: CoroutineScopeProvider) {
        // Throws IllegalArgumentException if the step runs without a document UID, which
        // acceptPrerequisiteInSteps normally rules out.
        val documentUid = requireNotNull(statesProvider.onlineContext.documentUid) { "The document UID is null, which is abnormal." }
        // The check is requested as asynchronous unless manual analysis is enabled in the online
        // config.
        val async = !captureParams.getOrCreateOnlineConfig().enableManualAnalysis
        coroutineScopeProvider.executeSuspended {
            val wrapper = withContext(Dispatchers.IO) {
                documentRepository.checkDocument(statesProvider.realm, documentUid, async)
            }
            val  response = parseOnlineResult(stepFinishedHandler, wrapper)
            // On a null parsed response, the coroutine returns without setting taskUid and without
            // calling onStepFinished here.
            response ?: return@executeSuspended
            // Once taskUid is non-null, acceptPrerequisiteInSteps returns false for this step, so
            // the check is not accepted again.
            statesProvider.onlineContext.taskUid = response.taskUid
            stepFinishedHandler.onStepFinished()
        }
    }

    /**
     * A getter, so each read builds a fresh map that marks only the UI module as needed.
     */
    override val moduleRequirements get() = EnumMap<EnumModule, ModuleRequirement>(EnumModule::class.java).apply {
        this[EnumModule.UI] = ModuleRequirement.NEEDED
    }
    final override val requirePipes = false
    override val orientationRequest get() = OrientationRequest.DONT_CHANGE
}

package com.welnolin.idcheckio.sdk.manager.steps.impl.liveness

import com.welnolin.idcheckio.gateway.repository.LivenessRepository
import com.welnolin.idcheckio.sdk.bean.CaptureParams
import com.welnolin.idcheckio.sdk.bean.DocumentType
import com.welnolin.idcheckio.sdk.bean.OnlineContext
import com.welnolin.idcheckio.sdk.bean.getOrCreateOnlineConfig
import com.welnolin.idcheckio.sdk.manager.CoroutineScopeProvider
import com.welnolin.idcheckio.sdk.manager.FalconTokenStorer
import com.welnolin.idcheckio.sdk.manager.states.IStatesProvider
import com.welnolin.idcheckio.sdk.manager.steps.ModuleRequirement
import com.welnolin.idcheckio.sdk.manager.steps.Step
import com.welnolin.idcheckio.sdk.manager.steps.StepFinishedHandler
import com.welnolin.idcheckio.sdk.manager.steps.StepId
import com.welnolin.idcheckio.sdk.manager.steps.noModuleRequirements
import com.welnolin.idcheckio.sdk.module.EnumModule
import com.welnolin.idcheckio.sdk.service.event.EventLogService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.EnumMap

/**
 * Starts the liveness verification process via the [LivenessRepository] gateway.
 *
 * It retrieves a `referenceDocUid` from the [OnlineContext] and a realm from [IStatesProvider],
 * then calls [LivenessRepository.startLiveness] asynchronously to obtain a **task UID** and
 * **document UID**, both of which are stored in [OnlineContext].
 *
 * Automated analysis is requested unless the online configuration enables manual analysis,
 * and liveness events are logged via [EventLogService].
 *
 * @param captureParams Capture parameters for the current liveness session.
 * @param stepFinishedHandler Callback notified on step completion or error.
 * @property livenessRepository Repository used to communicate with the liveness gateway.
 * @property statesProvider Provides state values (realm, online context, biometric consent).
 * @property falconTokenStorer Used to persist the token received from the gateway.
 *
 * @see LivenessRepository
 */
class StepStartLiveness(
    captureParams: CaptureParams,
    private val stepFinishedHandler: StepFinishedHandler,
    private val livenessRepository: LivenessRepository,
    private val statesProvider: IStatesProvider,
    private val falconTokenStorer: FalconTokenStorer
) : Step(captureParams) {

    override val requirePipes: Boolean = false
    override var stepId: StepId = StepId.START_LIVENESS
    override val moduleRequirements: EnumMap<EnumModule, ModuleRequirement> = noModuleRequirements()

    /**
     * This step only applies to LIVENESS captures.
     */
    override fun acceptPrerequisiteInSteps(statesProvider: IStatesProvider): Boolean =
        captureParams.documentType == DocumentType.LIVENESS

    override fun execute(coroutineScopeProvider: CoroutineScopeProvider) {
        val onlineContext = statesProvider.onlineContext

        val referenceDocUid = onlineContext.referenceDocUid
        // This throws synchronously, before any coroutine starts, and lets referenceDocUid be used
        // below as non-null.
        requireNotNull(referenceDocUid) { "The referenceDocUid is null, which is abnormal." }

        // A missing consent value is sent as consent given (true).
        val biometricConsent = statesProvider.biometricConsent ?: true
        // The manual-analysis flag is inverted, so an online config with no setting still gives
        // automated analysis.
        val analysisAutomated = !captureParams.getOrCreateOnlineConfig().enableManualAnalysis

        coroutineScopeProvider.executeSuspended {
            EventLogService.useScope {
                stepLiveness(start = true)
            }
            // The gateway call runs on the IO dispatcher, not on the scope's own dispatcher.
            val result = withContext(Dispatchers.IO) {
                livenessRepository.startLiveness(
                    realm = statesProvider.realm,
                    folderUid = null,
                    biometricConsent = biometricConsent,
                    referenceDocumentUid = referenceDocUid,
                    disableManualAnalysis = analysisAutomated
                )
            }

            // A null result ends the coroutine here, so taskUid, documentUid and the token stay
            // unchanged and onStepFinished is not called.
            val startResult = parseOnlineResult(stepFinishedHandler, result) ?: return@executeSuspended

            onlineContext.taskUid = startResult.taskUid
            onlineContext.documentUid = startResult.documentUid

            EventLogService.useScope {
                // The document UID is logged only when the gateway returned one.
                onlineContext.documentUid?.let { cisDocumentUid(it) }
            }

            // With no token in the result, the storer is never called.
            startResult.token?.let { falconTokenStorer.storeFalconToken(it) }

            // This runs only after the task UID, document UID and token are stored, so later steps
            // can read them from the shared context.
            stepFinishedHandler.onStepFinished()
        }
    }
}

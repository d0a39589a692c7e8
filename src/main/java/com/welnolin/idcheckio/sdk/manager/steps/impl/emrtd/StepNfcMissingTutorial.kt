/*
 * Shows a tutorial when the session uses eMRTD but the device's NFC is off, and reports the user's
 * answer. execute stores the coroutine scope, logs the eMRTD start and raises NFC_MISSING_TUTORIAL
 * with this step as the callback. The UI then calls onSuccess or onFailure. Success hides the
 * tutorial and finishes the step. Failure also records NFC_NOT_ACTIVATED and sends a startEmrtd
 * request with nfcAuthorized false before finishing. execute must run before onFailure, which
 * needs the stored scope.
 */
package com.welnolin.idcheckio.sdk.manager.steps.impl.emrtd

import android.content.Context
import com.welnolin.idcheckio.gateway.model.request.document.StartEmrtdRequest
import com.welnolin.idcheckio.gateway.repository.DocumentRepository
import com.welnolin.idcheckio.sdk.bean.CaptureParams
import com.welnolin.idcheckio.sdk.bean.message.EnumMsg
import com.welnolin.idcheckio.sdk.handler.IMsgHandler
import com.welnolin.idcheckio.sdk.interfaces.IdcheckioError
import com.welnolin.idcheckio.sdk.interfaces.toErrorMsg
import com.welnolin.idcheckio.sdk.manager.CoroutineScopeProvider
import com.welnolin.idcheckio.sdk.manager.states.IStatesProvider
import com.welnolin.idcheckio.sdk.manager.steps.ModuleRequirement
import com.welnolin.idcheckio.sdk.manager.steps.OrientationRequest
import com.welnolin.idcheckio.sdk.manager.steps.Step
import com.welnolin.idcheckio.sdk.manager.steps.StepFinishedHandler
import com.welnolin.idcheckio.sdk.manager.steps.SuccessOrFailure
import com.welnolin.idcheckio.sdk.module.EnumModule
import com.welnolin.idcheckio.sdk.service.event.EventLogService
import com.welnolin.idcheckio.sdk.utils.extension.isNfcEnabled
import java.util.EnumMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StepNfcMissingTutorial(
    captureParams: CaptureParams,
    private val statesProvider: IStatesProvider,
    private val context: Context,
    private val msgHandler: IMsgHandler,
    private val stepFinishedHandler: StepFinishedHandler,
    private val documentRepository: DocumentRepository
) : Step(captureParams), SuccessOrFailure {

    override val requirePipes = true
    override val sideAgnostic = true

    /**
     * Set only in execute; reading it in onFailure before execute throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var coroutineScopeProvider: CoroutineScopeProvider

    /**
     * Running requires both conditions, so with NFC already enabled or eMRTD unused the step is
     * left out.
     */
    override fun acceptPrerequisiteInSteps(statesProvider: IStatesProvider): Boolean {
        return statesProvider.useEmrtd() && !context.isNfcEnabled
    }

    override val moduleRequirements: EnumMap<EnumModule, ModuleRequirement>
        get() = EnumMap<EnumModule, ModuleRequirement>(EnumModule::class.java).apply {
            put(EnumModule.UI, ModuleRequirement.NEEDED)
        }

    override fun execute(coroutineScopeProvider: CoroutineScopeProvider) {
        this.coroutineScopeProvider = coroutineScopeProvider
        logStartEmrtd()
        // Passing this lets the tutorial answer through onSuccess or onFailure.
        msgHandler.raiseMsg(EnumMsg.NFC_MISSING_TUTORIAL, this)
    }

    override fun onSuccess() {
        msgHandler.raiseMsg(EnumMsg.HIDE_TUTORIAL, null)
        stepFinishedHandler.onStepFinished()
    }

    override val orientationRequest: OrientationRequest
        get() = OrientationRequest.FORCE_PORTRAIT

    override fun onFailure() {
        msgHandler.raiseMsg(EnumMsg.HIDE_TUTORIAL, null)
        // This check runs after the tutorial is hidden, so a missing UID throws with nothing sent
        // and the step unfinished.
        val documentUid = statesProvider.onlineContext.documentUid
            ?: throw IllegalArgumentException("The Document UID is null, abnormal.")
        statesProvider.latestIdcheckioResult?.addErrorMsgToSessionInfos(
            IdcheckioError.NFC_NOT_ACTIVATED.toErrorMsg(null)
        )
        EventLogService.useScope {
            emrtdInfo("NFC_NOT_ACTIVATED")
        }
        val startEmrtdRequest = StartEmrtdRequest(nfcAuthorized = false)
        // The repository call runs on Dispatchers.IO, and its result comes back here to be parsed.
        coroutineScopeProvider.executeSuspended {
            val result = withContext(Dispatchers.IO) {
                documentRepository.startEmrtd(
                    statesProvider.realm,
                    documentUid,
                    startEmrtdRequest
                )
            }
            // A null from parseOnlineResult ends the block here, so onStepFinished is not called a
            // second time.
            parseOnlineResult(stepFinishedHandler, result) ?: return@executeSuspended
            stepFinishedHandler.onStepFinished()
        }
    }

    private fun logStartEmrtd() {
        EventLogService.useScope {
            val loggingService = stepEmrtd(true)
            loggingService.logLoadingAndStartTutorial()
        }
    }

    /**
     * A skipped step still logs the eMRTD start, as execute does, whenever eMRTD is in use.
     */
    override fun onLeaveStepIfSkipped(statesProvider: IStatesProvider) {
        if (statesProvider.useEmrtd()) {
            logStartEmrtd()
        }
    }
}

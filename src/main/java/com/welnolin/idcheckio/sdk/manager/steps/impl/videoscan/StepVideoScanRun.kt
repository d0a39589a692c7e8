/*
 * Runs the video-scan capture step. Execute only subscribes to session-timeout messages, and the
 * step ends when the success callback sends control to the liveness start for the current side. A
 * timeout either prompts a retry, counting it in the shared states and the event log, or raises a
 * video-scan failure once the configured tries are used up. Leaving the step always removes the
 * subscription, and it resets the command registrar only if the step ran.
 */
package com.welnolin.idcheckio.sdk.manager.steps.impl.videoscan

import com.welnolin.idcheckio.sdk.bean.CaptureParams
import com.welnolin.idcheckio.sdk.bean.message.EnumMsg
import com.welnolin.idcheckio.sdk.handler.IAbstractMsgSender
import com.welnolin.idcheckio.sdk.handler.IMsgHandler
import com.welnolin.idcheckio.sdk.interfaces.IdcheckioError
import com.welnolin.idcheckio.sdk.manager.CoroutineScopeProvider
import com.welnolin.idcheckio.sdk.manager.ICommandRegistrar
import com.welnolin.idcheckio.sdk.manager.states.IStatesProvider
import com.welnolin.idcheckio.sdk.manager.steps.ModuleRequirement
import com.welnolin.idcheckio.sdk.manager.steps.StepFinishedHandler
import com.welnolin.idcheckio.sdk.manager.steps.StepId
import com.welnolin.idcheckio.sdk.manager.steps.SuccessOrFailure
import com.welnolin.idcheckio.sdk.manager.steps.impl.StepScanSide1
import com.welnolin.idcheckio.sdk.module.EnumModule
import com.welnolin.idcheckio.sdk.service.event.EventLogService

import java.util.EnumMap
import java.util.EnumSet

/**
 * Runs video scan.
 */
open class StepVideoScanRun(
    captureParams: CaptureParams,
    private val commandRegistrar: ICommandRegistrar,
    private val msgHandler: IMsgHandler,
    private val stepFinishedHandler: StepFinishedHandler,
    private val statesProvider: IStatesProvider
) : StepScanSide1(captureParams, msgHandler), IAbstractMsgSender, SuccessOrFailure {

    /**
     * The camera is force-restarted on entry while the other four modules are only needed;
     * outputModuleForceStop also stops the camera on exit.
     */
    override val moduleRequirements: EnumMap<EnumModule, ModuleRequirement> = EnumMap<EnumModule, ModuleRequirement>(EnumModule::class.java).apply {
        put(EnumModule.CAMERA, ModuleRequirement.FORCE_RESTART)
        put(EnumModule.SENSOR, ModuleRequirement.NEEDED)
        put(EnumModule.DEVICE, ModuleRequirement.NEEDED)
        put(EnumModule.UI, ModuleRequirement.NEEDED)
        put(EnumModule.NETWORK, ModuleRequirement.NEEDED)
    }

    override val outputModuleForceStop: EnumSet<EnumModule> = EnumSet.of(EnumModule.CAMERA)

    /**
     * The step is picked only when video scan is used and the fallback flag is off; the fallback
     * subclass takes the opposite flag value.
     */
    override fun acceptPrerequisiteInSteps(statesProvider: IStatesProvider) = isVideoScanUsed(captureParams, statesProvider) && !statesProvider.shouldUseVideoScanFallback

    private val registeredMessages = listOf(EnumMsg.FALCON_SESSION_TIMEOUT)

    override fun execute(coroutineScopeProvider: CoroutineScopeProvider) {
        // Listening starts here and stops in onLeaveStepInAllCases, and both calls use
        // registeredMessages.
        msgHandler.registerListenerForMsgList(this, registeredMessages, false)
    }

    fun getGotoStep(): StepId = if (statesProvider.currentlyOnFirstSide) StepId.START_DOC_LIVENESS_SIDE_1 else StepId.START_DOC_LIVENESS_SIDE_2

    override fun onFailure() = Unit

    override fun onLeaveStepIfExecuted() {
        commandRegistrar.setBackToDefault()
    }

    override fun onLeaveStepInAllCases() {
        msgHandler.removeListenerForMsgList(this, registeredMessages)
    }

    override fun onMsg(msg: EnumMsg, data: Any?) {
        when (msg) {
            EnumMsg.FALCON_SESSION_TIMEOUT -> {
                val retryNbUsed = statesProvider.falconRetriesDone
                // With maxTriesQualityIssues = 3, timeouts at 0 and 1 retries done each prompt a
                // retry and raise the count to 2, and the third timeout raises
                // VIDEOIDSCAN_FAILURE, so at most three sessions run.
                if (retryNbUsed < statesProvider.customerConfiguration.maxTriesQualityIssues - 1) {
                    statesProvider.falconRetriesDone += 1
                    EventLogService.useScope {
                        it.increaseCurrentRetryNb().retry("SESSION_TIMEOUT")
                    }
                    msgHandler.raiseMsg(EnumMsg.PROMPT_RETRY_SESSION_TIMEOUT, this)
                } else {
                    msgHandler.raiseMsg(EnumMsg.VIDEOIDSCAN_FAILURE, IdcheckioError.SESSION_TIMEOUT)
                }
            }
            else -> {
                // no op
            }
        }
    }

    override fun onSuccess() {
        stepFinishedHandler.onStepFinished(getGotoStep())
    }
}

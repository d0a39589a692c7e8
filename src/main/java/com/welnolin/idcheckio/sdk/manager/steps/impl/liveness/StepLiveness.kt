/*
 * Runs the liveness capture step by listening for session-timeout messages while the step is
 * active. execute registers the listener, and onLeaveStepInAllCases removes the same message list.
 * Each timeout either spends one retry from the shared falconRetriesDone counter, logs it and asks
 * for a retry prompt, or raises LIVENESS_FAILURE once the retries are used up. Through
 * SuccessOrFailure, onSuccess finishes the step towards START_LIVENESS, while onFailure does
 * nothing.
 */
package com.welnolin.idcheckio.sdk.manager.steps.impl.liveness

import com.welnolin.idcheckio.sdk.bean.CaptureParams
import com.welnolin.idcheckio.sdk.bean.DocumentType
import com.welnolin.idcheckio.sdk.bean.message.EnumMsg
import com.welnolin.idcheckio.sdk.handler.IAbstractMsgSender
import com.welnolin.idcheckio.sdk.handler.IMsgHandler
import com.welnolin.idcheckio.sdk.interfaces.IdcheckioError
import com.welnolin.idcheckio.sdk.manager.CoroutineScopeProvider
import com.welnolin.idcheckio.sdk.manager.states.IStatesProvider
import com.welnolin.idcheckio.sdk.manager.steps.ModuleRequirement
import com.welnolin.idcheckio.sdk.manager.steps.OrientationRequest
import com.welnolin.idcheckio.sdk.manager.steps.Step
import com.welnolin.idcheckio.sdk.manager.steps.StepFinishedHandler
import com.welnolin.idcheckio.sdk.manager.steps.StepId
import com.welnolin.idcheckio.sdk.manager.steps.SuccessOrFailure
import com.welnolin.idcheckio.sdk.module.EnumModule
import com.welnolin.idcheckio.sdk.service.event.EventLogService
import java.util.EnumMap

open class StepLiveness(
        captureParams: CaptureParams,
        private val msgHandler: IMsgHandler,
        private val stepFinishedHandler: StepFinishedHandler,
        private val statesProvider: IStatesProvider
) : Step(captureParams), IAbstractMsgSender, SuccessOrFailure {
    override fun acceptPrerequisiteInSteps(statesProvider: IStatesProvider): Boolean {
        return captureParams.documentType == DocumentType.LIVENESS
    }

    override fun execute(coroutineScopeProvider: CoroutineScopeProvider) {
        // Registration happens in execute rather than at construction, so messages reach the step
        // only after it starts.
        msgHandler.registerListenerForMsgList(this, registeredMessages, false)
    }

    override fun onMsg(msg: EnumMsg, data: Any?) {
        when (msg) {
            EnumMsg.FALCON_SESSION_TIMEOUT -> {
                // The last allowed try is kept back for failure. With maxTriesQualityIssues = 3,
                // the counter goes 0→1→2 on the first two timeouts, and the third timeout raises
                // LIVENESS_FAILURE. With a value of 1 or less, the first timeout fails at once.
                if (statesProvider.falconRetriesDone < statesProvider.customerConfiguration.maxTriesQualityIssues - 1) {
                    statesProvider.falconRetriesDone++

                    EventLogService.useScope { service ->
                        service.increaseCurrentRetryNb()
                            .retry("SESSION_TIMEOUT")
                    }

                    // The step passes itself as the message data, which exposes its
                    // SuccessOrFailure callbacks to whoever handles the prompt.
                    msgHandler.raiseMsg(EnumMsg.PROMPT_RETRY_SESSION_TIMEOUT, this)
                } else {
                    msgHandler.raiseMsg(EnumMsg.LIVENESS_FAILURE, IdcheckioError.SESSION_TIMEOUT)
                }
            }
            else -> {}
        }
    }

    /**
     * The getter builds a new map on each access, so changes made by callers never persist.
     */
    override val moduleRequirements: EnumMap<EnumModule, ModuleRequirement>
        get() {
            val moduleRequirements = EnumMap<EnumModule, ModuleRequirement>(EnumModule::class.java)
            moduleRequirements[EnumModule.CAMERA] = ModuleRequirement.NEEDED
            moduleRequirements[EnumModule.SENSOR] = ModuleRequirement.NEEDED
            moduleRequirements[EnumModule.DEVICE] = ModuleRequirement.NEEDED
            moduleRequirements[EnumModule.UI] = ModuleRequirement.NEEDED
            moduleRequirements[EnumModule.NETWORK] = ModuleRequirement.NEEDED
            return moduleRequirements
        }

    override val requirePipes: Boolean = true
    override val orientationRequest: OrientationRequest = OrientationRequest.FORCE_PORTRAIT

    override fun onFailure() {
        // No-op
    }

    override fun onSuccess() {
        // On success the step finishes and names START_LIVENESS as the next step.
        stepFinishedHandler.onStepFinished(gotoStep)
    }

    override fun onLeaveStepInAllCases() {
        // This removes exactly the list registered in execute, whichever way the step is left.
        msgHandler.removeListenerForMsgList(this, registeredMessages)
    }

    /**
     * This holds the only message the step reacts to; every other message is ignored in onMsg.
     */
    private val registeredMessages = listOf(
            EnumMsg.FALCON_SESSION_TIMEOUT
    )

    private val gotoStep: StepId
        get() = StepId.START_LIVENESS
}

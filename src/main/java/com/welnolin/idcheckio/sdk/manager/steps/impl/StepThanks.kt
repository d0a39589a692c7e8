/*
 * Ends the capture flow by raising a message that shows the end-of-capture mask, waiting one
 * second, then reporting the step as finished. The step needs only the UI module and no pipes. It
 * is accepted as a prerequisite for every document type except LIVENESS.
 */
package com.welnolin.idcheckio.sdk.manager.steps.impl

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.welnolin.idcheckio.sdk.bean.CaptureParams
import com.welnolin.idcheckio.sdk.bean.DocumentType
import com.welnolin.idcheckio.sdk.bean.message.EnumMsg
import com.welnolin.idcheckio.sdk.handler.IMsgHandler
import com.welnolin.idcheckio.sdk.manager.CoroutineScopeProvider
import com.welnolin.idcheckio.sdk.manager.states.IStatesProvider
import com.welnolin.idcheckio.sdk.manager.steps.ModuleRequirement
import com.welnolin.idcheckio.sdk.manager.steps.Step
import com.welnolin.idcheckio.sdk.manager.steps.StepFinishedHandler
import com.welnolin.idcheckio.sdk.module.EnumModule
import java.util.EnumMap

class StepThanks(
    captureParams: CaptureParams,
    private val msgHandler: IMsgHandler,
    val stepFinishedHandler: StepFinishedHandler
) : Step(captureParams) {

    override val requirePipes = false

    override fun acceptPrerequisiteInSteps(statesProvider: IStatesProvider) = captureParams.documentType != DocumentType.LIVENESS

    override val moduleRequirements: EnumMap<EnumModule, ModuleRequirement> =
        EnumMap<EnumModule, ModuleRequirement>(EnumModule::class.java).apply {
            put(EnumModule.UI, ModuleRequirement.NEEDED)
        }

    override fun execute(coroutineScopeProvider: CoroutineScopeProvider) {
        coroutineScopeProvider.executeSuspended {
            // Launching in the provided scope lets execute return at once; onStepFinished runs
            // only after the 1000 ms delay, and not at all if the coroutine is cancelled first.
            launch {
                // Show the end-of-capture mask
                msgHandler.raiseMsg(EnumMsg.SHOW_END_CAPTURE_MASK, null)

                // Wait one second before finishing the step
                delay(1000L)
                stepFinishedHandler.onStepFinished()
            }
        }
    }
}

package com.welnolin.idcheckio.sdk.manager.steps

import com.welnolin.idcheckio.gateway.network.helper.ResultWrapper
import com.welnolin.idcheckio.sdk.bean.CaptureParams
import com.welnolin.idcheckio.sdk.bean.Orientation
import com.welnolin.idcheckio.sdk.interfaces.IdcheckioError
import com.welnolin.idcheckio.sdk.interfaces.toErrorMsg
import com.welnolin.idcheckio.sdk.manager.CoroutineScopeProvider
import com.welnolin.idcheckio.sdk.manager.states.IStatesProvider
import com.welnolin.idcheckio.sdk.module.EnumModule

import java.io.Serializable
import java.util.EnumMap
import java.util.EnumSet

/**
 * Base of every step. It is Serializable, so every non-transient field in subclasses must be
 * serializable too.
 */
abstract class Step(val captureParams: CaptureParams) : Serializable {

    /**
     * lateinit, so reading it before assignment throws UninitializedPropertyAccessException.
     */
    internal lateinit var orientation: Orientation

    /**
     * Indicates if the step can be executed both on 1st or 2nd side,
     * i.e. can be validated if second side is not done yet.
     */
    internal open val sideAgnostic: Boolean = false

    /**
     * Declares a module usage and state in this step
     */
    internal abstract val moduleRequirements: EnumMap<EnumModule, ModuleRequirement>

    /**
     * Indicates modules which must be destroyed before output processing.
     */
    internal open val outputModuleForceStop: EnumSet<EnumModule> = EnumSet.noneOf(EnumModule::class.java)

    /** Declares required pipes */
    abstract val requirePipes: Boolean

    /**
     * NONE is the default, the same value onStepFinished uses for no follow-up step.
     */
    internal open var stepId: StepId = StepId.NONE

    /**
     * Executes the step.
     *
     * @param coroutineScopeProvider to launch coroutines with
     */
    internal abstract fun execute(coroutineScopeProvider: CoroutineScopeProvider)

    /**
     * Indicates if step's pre-requisite are met
     * Here there is a default implementation using side agnostic and calling acceptPrerequisiteInSteps
     */
    internal fun acceptPrerequisite(statesProvider: IStatesProvider): Boolean =
        if (sideAgnostic || statesProvider.currentlyOnFirstSide || statesProvider.secondSideCis == true) {
            // Reached on the first side, for side-agnostic steps, or when secondSideCis is exactly
            // true. A null secondSideCis counts as false.
            acceptPrerequisiteInSteps(statesProvider)
        } else {
            // Subclass prerequisites are never consulted on a second side that is not CIS.
            false
        }

    /**
     * this step's pre-requisite logic should be inside this method
     */
    protected open fun acceptPrerequisiteInSteps(statesProvider: IStatesProvider): Boolean = true

    /**
     * Adds an error message to the latest result's session infos, unless one with the same details exists
     */
    protected fun addErrorMessageToSessionInfos(
        statesProvider: IStatesProvider,
        errorType: IdcheckioError,
        message: String
    ) {
        // Does nothing when there is no latest result.
        statesProvider.latestIdcheckioResult?.apply {
            // We don't want to duplicate the same session with the same failure details.
            if (!sessionInfos.any { it.details == errorType.name }) {
                // Matching is by error type name only, so a second message for the same type is
                // dropped.
                addErrorMsgToSessionInfos(errorType.toErrorMsg(message))
            }
        }
    }

    internal open val orientationRequest: OrientationRequest get() = OrientationRequest.FORCE_FROM_PARAMETER

    /**
     * Called if this step was executed.
     */
    internal open fun onLeaveStepIfExecuted() {}

    /**
     * Called if this step was skipped.
     */
    internal open fun onLeaveStepIfSkipped(statesProvider: IStatesProvider) {}

    /**
     * Called on all cases.
     */
    internal open fun onLeaveStepInAllCases() {}

    /**
     * Handle response from server (stop step's execution if no result).
     */
    fun <T> parseOnlineResult(
        stepFinishedHandler: StepFinishedHandler,
        wrapper: ResultWrapper<out T>,
        genericError: IdcheckioError? = null
    ): T? {
        // Every failure is reported and then null is returned, so callers must stop on null.
        return when (wrapper) {
            is ResultWrapper.Success ->
                wrapper.value
            is ResultWrapper.GenericError -> {
                // A supplied genericError replaces both the error and the detail. Otherwise
                // INTERNAL_ERROR is sent with the server's detail.
                stepFinishedHandler.onStepFinishedWithError(
                    genericError ?: IdcheckioError.INTERNAL_ERROR,
                    wrapper.message,
                    genericError?.name ?: wrapper.detail
                )
                null
            }
            ResultWrapper.NetworkError -> {
                stepFinishedHandler.onStepFinishedWithNetworkError()
                null
            }
            ResultWrapper.SessionTimeout -> {
                // A session timeout ignores genericError.
                stepFinishedHandler.onStepFinishedWithError(IdcheckioError.SESSION_TIMEOUT)
                null
            }
        }
    }
}

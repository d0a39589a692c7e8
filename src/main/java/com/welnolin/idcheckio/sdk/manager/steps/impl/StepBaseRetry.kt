/*
 * An abstract step that decides whether a failed capture can be retried, and then either sends the
 * flow back to a chosen step or ends it with the stored error. The step engine calls
 * acceptPrerequisiteInSteps against the shared IStatesProvider. Then onSuccess hides the tutorial,
 * shows loading, clears the upload flag and finishes toward gotoStep. Or onFailure may ask for
 * abort confirmation before it reports lastError. Subclasses use the protected predicates over the
 * same state to tell which rejection applies, and storeQualityIssueIfAny writes
 * documentQualityStatus back into that state.
 */
package com.welnolin.idcheckio.sdk.manager.steps.impl

import com.welnolin.idcheckio.gateway.model.response.QualityStatus
import com.welnolin.idcheckio.gateway.model.response.SideStatus
import com.welnolin.idcheckio.gateway.model.response.pvid.SubType
import com.welnolin.idcheckio.sdk.bean.CaptureParams
import com.welnolin.idcheckio.sdk.bean.DocumentType
import com.welnolin.idcheckio.sdk.bean.EnumExtraParameters
import com.welnolin.idcheckio.sdk.bean.LivenessStatus
import com.welnolin.idcheckio.sdk.bean.getOrCreateOnlineConfig
import com.welnolin.idcheckio.sdk.bean.message.EnumMsg
import com.welnolin.idcheckio.sdk.handler.IMsgHandler
import com.welnolin.idcheckio.sdk.interfaces.IdcheckioError
import com.welnolin.idcheckio.sdk.interfaces.result.ImageQualityStatus
import com.welnolin.idcheckio.sdk.manager.IRetry
import com.welnolin.idcheckio.sdk.manager.states.IStatesProvider
import com.welnolin.idcheckio.sdk.manager.steps.ModuleRequirement
import com.welnolin.idcheckio.sdk.manager.steps.Step
import com.welnolin.idcheckio.sdk.manager.steps.StepFinishedHandler
import com.welnolin.idcheckio.sdk.manager.steps.StepId
import com.welnolin.idcheckio.sdk.manager.steps.SuccessOrFailure
import com.welnolin.idcheckio.sdk.manager.steps.impl.securityCheck.ManageSecurityCheck
import com.welnolin.idcheckio.sdk.module.EnumModule
import com.welnolin.idcheckio.sdk.service.event.EventLogService
import java.util.EnumMap

/**
 * A substep that can retry the previous step.
 */
abstract class StepBaseRetry(
    captureParams: CaptureParams,
    private val msgHandler: IMsgHandler,
    private val statesProvider: IStatesProvider,
    protected val stepFinishedHandler: StepFinishedHandler,
    private val retry: IRetry
) : Step(captureParams),
    SuccessOrFailure {


    /**
     * The error reported by onFailure; while it is null, a failure only logs the give-up event and
     * does not finish the step.
     */
    var lastError: IdcheckioError? = null
    override val requirePipes = false
    override val moduleRequirements: EnumMap<EnumModule, ModuleRequirement> =
        EnumMap<EnumModule, ModuleRequirement>(EnumModule::class.java).also {
            it[EnumModule.UI] = ModuleRequirement.NEEDED
        }

    /** Return the [StepId] in which to go after having done the retry. */
    abstract val gotoStep: StepId

    /**
     * Logs the give-up event first, then finishes with lastError and passes the error's name as
     * the third argument.
     */
    private fun doOnFailure() {
        EventLogService.useScope { gaveUpOnRetry() }
        lastError?.let { stepFinishedHandler.onStepFinishedWithError(it, null, it.name) }
    }

    /**
     * True only when the current side index maps to a non-empty list of security check errors; a
     * missing entry counts as no error.
     */
    private fun hasSideSecurityError(): Boolean =
        statesProvider.sideIndexToSecurityCheckErrors[statesProvider.currentSideIndex]?.let {
            it.isNotEmpty()
        } ?: false

    /**
     * A retry is offered only when tries remain and the session is not IPS, and at least one
     * reason holds: KO quality, a security error on this side, or an eMRTD status eligible for
     * retry.
     */
    override fun acceptPrerequisiteInSteps(statesProvider: IStatesProvider): Boolean {
        return areRemainingRetries(statesProvider) && !statesProvider.onlineContext.ipsSession &&
            (
                statesProvider.qualityStatus == QualityStatus.KO ||
                    hasSideSecurityError() ||
                    statesProvider.emrtdStatus?.isEligibleToRetry() == true
                )
    }

    /**
     * The bound is the maximum minus one: with maxTriesQualityIssues 3, retries remain while
     * alreadyDoneRetries is 0 or 1, and with a maximum of 1 or less there are none.
     */
    protected fun areRemainingRetries(statesProvider: IStatesProvider) =
        statesProvider.alreadyDoneRetries < statesProvider.customerConfiguration.maxTriesQualityIssues - 1

    /**
     * The same bound as areRemainingRetries, but counted on sessionRetriesDone.
     */
    protected fun areRemainingSessionRetries(statesProvider: IStatesProvider) =
        statesProvider.sessionRetriesDone < statesProvider.customerConfiguration.maxTriesQualityIssues - 1

    protected fun isDocUnusableForFacerec() =
        statesProvider.bioLivenessStatus == LivenessStatus.NO_FACE_ON_DOCUMENT &&
            captureParams.getOrCreateOnlineConfig().isReferenceDocument

    protected fun isDocumentExpired() = statesProvider.docExpired

    protected fun isDocumentFormatUnsupported() = statesProvider.wrongFileFormat

    protected fun isDocumentIneligible() =
        statesProvider.isIpsDocumentEligible == false && statesProvider.currentlyOnFirstSide

    protected fun isFaceNotFound() =
        statesProvider.bioLivenessStatus == LivenessStatus.UNAVAILABLE &&
            captureParams.getOrCreateOnlineConfig().isReferenceDocument

    /**
     * Applies only on the first side of an ID whose allowed subtype list is non-empty; the state's
     * subType must equal one of the enum names, so a null subType is also rejected.
     */
    protected fun isIDSubTypeRejected() =
        statesProvider.currentlyOnFirstSide &&
            captureParams.documentType == DocumentType.ID &&
            !captureParams.idSubTypes.isNullOrEmpty() &&
            statesProvider.subType !in captureParams.idSubTypes.map { it.name }


    protected fun isModelRejected() = statesProvider.modelRejected && statesProvider.currentlyOnFirstSide

    /**
     * Requires OK quality; then && binds tighter than ||, so either an invalid side is enough, or
     * an unknown subtype on an ID document.
     */
    protected open fun noDocumentDetected() =
        statesProvider.qualityStatus == QualityStatus.OK &&
            (
                statesProvider.sideStatus == SideStatus.INVALID ||
                    statesProvider.subType == SubType.UNKNOWN.value &&
                    captureParams.documentType == DocumentType.ID
                )

    override fun onFailure() {
        // Confirmation is asked when the CONFIRM_ABORT extra is true or the session is IPS; in
        // that case doOnFailure runs only inside the message callback.
        if (captureParams.getExtraParameterOrDefault(EnumExtraParameters.CONFIRM_ABORT) == true || statesProvider.onlineContext.ipsSession) {
            msgHandler.raiseMsg(EnumMsg.CONFIRM_ABORT_ACTION) {
                doOnFailure()
            }
        } else {
            doOnFailure()
        }
    }

    /** Called whenever a successful retry is about to be executed. */
    protected open fun onRetryIsGoingToBePerformed(){}

    override fun onSuccess() {
        msgHandler.raiseMsg(EnumMsg.HIDE_TUTORIAL, null)
        msgHandler.raiseMsg(EnumMsg.SHOW_LOADING, null)
        statesProvider.didUserUseUpload = false // The retry resets the upload flag.
        // The hook runs before onStepFinished, so a subclass can change the shared state before
        // the flow moves to gotoStep.
        onRetryIsGoingToBePerformed()
        stepFinishedHandler.onStepFinished(gotoStep)
    }

    protected fun storeQualityIssueIfAny() {
        // TRUNCATED_DOCUMENT is never overwritten here, and a security error on the current side
        // forces it.
        if (ImageQualityStatus.TRUNCATED_DOCUMENT == statesProvider.documentQualityStatus) return
        if (ManageSecurityCheck().isErrorFound(statesProvider.sideIndexToSecurityCheckErrors, statesProvider.currentSideIndex)) {
            statesProvider.documentQualityStatus = ImageQualityStatus.TRUNCATED_DOCUMENT
            return
        }
        val isQualityOk = statesProvider.qualityStatus === QualityStatus.OK
        // QUALITY_ISSUE is sticky: once it is set, a later OK quality does not turn it back into
        // STATUS_OK.
        if (statesProvider.documentQualityStatus != ImageQualityStatus.QUALITY_ISSUE) {
            statesProvider.documentQualityStatus =
                if (isQualityOk) ImageQualityStatus.STATUS_OK else ImageQualityStatus.QUALITY_ISSUE
        }
    }
}

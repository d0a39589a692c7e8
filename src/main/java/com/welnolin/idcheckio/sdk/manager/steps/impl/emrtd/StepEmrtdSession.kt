/*
 * Runs the emrtd (NFC) step of a capture. execute reads the document UID, subscribes to the NFC
 * messages and, on a coroutine, asks the document repository to start an emrtd session.
 * processEmrtdResponse then branches on the outcome. A success stores the returned token, installs
 * a back behaviour built from it and starts the NFC manager. A network or generic error counts a
 * retry and raises a message. A session timeout ends the step with an error. The step passes
 * itself as the SuccessOrFailure callback with the retry message, and on leaving it undoes the
 * back behaviour and the subscription made by execute.
 */
package com.welnolin.idcheckio.sdk.manager.steps.impl.emrtd

import android.content.Context
import com.welnolin.idcheckio.gateway.model.response.EmrtdStatus
import com.welnolin.idcheckio.gateway.model.response.GatewayResponse
import com.welnolin.idcheckio.gateway.network.helper.ResultWrapper
import com.welnolin.idcheckio.gateway.repository.DocumentRepository
import com.welnolin.idcheckio.sdk.bean.CaptureParams
import com.welnolin.idcheckio.sdk.bean.message.EnumMsg
import com.welnolin.idcheckio.sdk.handler.IAbstractMsgSender
import com.welnolin.idcheckio.sdk.handler.IMsgHandler
import com.welnolin.idcheckio.sdk.interfaces.IdcheckioError
import com.welnolin.idcheckio.sdk.manager.ActivityProvider
import com.welnolin.idcheckio.sdk.manager.CoroutineScopeProvider
import com.welnolin.idcheckio.sdk.manager.FalconTokenStorer
import com.welnolin.idcheckio.sdk.manager.ICommandRegistrar
import com.welnolin.idcheckio.sdk.manager.SdkManager
import com.welnolin.idcheckio.sdk.manager.states.IStatesProvider
import com.welnolin.idcheckio.sdk.manager.steps.ModuleRequirement
import com.welnolin.idcheckio.sdk.manager.steps.OrientationRequest
import com.welnolin.idcheckio.sdk.manager.steps.Step
import com.welnolin.idcheckio.sdk.manager.steps.StepFinishedHandler
import com.welnolin.idcheckio.sdk.manager.steps.StepId
import com.welnolin.idcheckio.sdk.manager.steps.SuccessOrFailure
import com.welnolin.idcheckio.sdk.manager.steps.canEmrtdStepBeExecuted
import com.welnolin.idcheckio.sdk.module.EnumModule
import com.welnolin.idcheckio.sdk.module.nfc.IEmrtdSetup
import com.welnolin.idcheckio.sdk.module.ui.command.backInFalconBuilder
import com.welnolin.idcheckio.sdk.utils.extension.exhaustive
import java.util.EnumMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Main [Step] for handling an emrtd (nfc) capture.
 */
open class StepEmrtdSession(captureParams: CaptureParams,
                                private val context: Context,
                                private val messageSender: IAbstractMsgSender,
                                private val documentRepository: DocumentRepository,
                                private val falconTokenStorer: FalconTokenStorer,
                                private val stepFinishedHandler: StepFinishedHandler,
                                private val sdkManager: SdkManager,
                                private val commandRegistrar: ICommandRegistrar,
                                private val activityProvider: ActivityProvider,
                                private val msgHandler: IMsgHandler,
                                private val emrtdSetup: IEmrtdSetup,
                                private val statesProvider: IStatesProvider) : Step(captureParams), SuccessOrFailure {

    override val requirePipes: Boolean = true

    override val sideAgnostic: Boolean = true

    override val orientationRequest: OrientationRequest
        get() = OrientationRequest.FORCE_PORTRAIT

    /**
     * Only NETWORK and UI get entries, both NEEDED, in the init block below; any other module has
     * no entry in this map.
     */
    override val moduleRequirements: EnumMap<EnumModule, ModuleRequirement> =
            EnumMap<EnumModule, ModuleRequirement>(EnumModule::class.java)

    init {
        moduleRequirements[EnumModule.NETWORK] = ModuleRequirement.NEEDED
        moduleRequirements[EnumModule.UI] = ModuleRequirement.NEEDED
    }

    /**
     * Called on the coroutine started by execute, once the request returns; each branch matches
     * one ResultWrapper case.
     */
    private fun processEmrtdResponse(response: ResultWrapper<GatewayResponse>) {
        when (response) {
            is ResultWrapper.Success -> {
                val token: String? = response.value.token
                // A null token throws inside the coroutine, so nothing is stored, no back
                // behaviour is set and the NFC manager is not started.
                if (token != null) {
                    falconTokenStorer.storeFalconToken(token)
                } else {
                    throw IllegalArgumentException("Token from server is null, which is abnormal.")
                }
                commandRegistrar.setBackBehavior(backInFalconBuilder(activityProvider.provideActivity(), token))
                // The NFC manager starts only after the token is stored and the back behaviour is
                // set.
                sdkManager.startNfcManager()
            }
            ResultWrapper.NetworkError, is ResultWrapper.GenericError -> {
                // Example with maxTriesQualityIssues set to 3: the first and second failures give
                // counts 1 and 2, which raise NFC_FAILED_TO_CONNECT; the third gives 3, which
                // raises NFC_RESULT with false.
                connectionRetry++

                // check whether the maximum number of attempts has been exceeded
                // and if yes, inform the user about that
                if (connectionRetry >= statesProvider.customerConfiguration.maxTriesQualityIssues) {
                    msgHandler.raiseMsg(EnumMsg.NFC_RESULT, false)
                } else {
                    // This step is sent as the SuccessOrFailure, so whoever handles the message
                    // can end the step through onSuccess or onFailure.
                    msgHandler.raiseMsg(EnumMsg.NFC_FAILED_TO_CONNECT, this)
                }
            }
            ResultWrapper.SessionTimeout -> {
                // A timeout ends the step at once; it neither retries nor changes connectionRetry.
                stepFinishedHandler.onStepFinishedWithError(IdcheckioError.SESSION_TIMEOUT)
            }
        }

    }

    /**
     * Failed connection attempts for this instance. It starts at 0 and is only incremented, in
     * processEmrtdResponse.
     */
    private var connectionRetry = 0

    @Suppress("BlockingMethodInNonBlockingContext")
    private suspend fun startEmrtdRequest(realm: String, documentUid: String): ResultWrapper<GatewayResponse> {
        // Building the request body and the repository call both run on the IO dispatcher; the
        // caller only gets the resulting ResultWrapper.
        return withContext(Dispatchers.IO) {
            val body = emrtdSetup.createStartEmrtdRequest()
            documentRepository.startEmrtd(realm, documentUid, body)
        }
    }

    override fun acceptPrerequisiteInSteps(statesProvider: IStatesProvider): Boolean = canEmrtdStepBeExecuted(statesProvider, context)

    @Suppress("IMPLICIT_CAST_TO_ANY")
    override fun execute(coroutineScopeProvider: CoroutineScopeProvider) {
        // A missing UID throws before any listener is registered or any request is sent.
        val documentUid = statesProvider.onlineContext.documentUid
                ?: throw IllegalArgumentException("The Document UID is null, abnormal.")
        // The same list is removed again in onLeaveStepIfExecuted, so the registration and the
        // removal stay matched.
        msgHandler.registerListenerForMsgList(messageSender, messagesToListenTo, false)

        coroutineScopeProvider.executeSuspended {
            // The realm is read when the coroutine runs, not when execute is called.
            val realm = statesProvider.realm
            val responseBody = startEmrtdRequest(realm, documentUid)
            processEmrtdResponse(responseBody)
        }
    }

    override fun onSuccess() {
        stepFinishedHandler.onStepFinished(StepId.START_EMRTD)
    }

    /**
     * A failure reported through the callback has no effect in this step.
     */
    override fun onFailure() {}

    override fun onLeaveStepIfExecuted() {
        // Reverts the token-based back behaviour from processEmrtdResponse, then drops the
        // subscriptions made in execute.
        commandRegistrar.setBackToDefault()
        msgHandler.removeListenerForMsgList(messageSender, messagesToListenTo)
    }

    override fun onLeaveStepIfSkipped(statesProvider: IStatesProvider) {
        // Used as an expression with exhaustive, so a new EmrtdStatus value fails compilation
        // until handled. A null status records nothing.
        when (statesProvider.emrtdStatus) {
            EmrtdStatus.NO_CHIP_ON_DOCUMENT -> {
                addErrorMessageToSessionInfos(statesProvider,
                        IdcheckioError.NO_CHIP_ON_DOCUMENT,
                        "No NFC chip on document")
            }
            EmrtdStatus.DEVICE_BLACKLISTED,
            EmrtdStatus.DOCUMENT_BLACKLISTED,
            EmrtdStatus.OTHER_SIDE_NEEDED,
            EmrtdStatus.UNAVAILABLE -> {
                addErrorMessageToSessionInfos(statesProvider,
                        IdcheckioError.NFC_NOT_AVAILABLE,
                        "NFC not available")
            }
            EmrtdStatus.CANNOT_GENERATE_KEY -> {
                addErrorMessageToSessionInfos(statesProvider,
                        IdcheckioError.NFC_CANNOT_GENERATE_KEY,
                        "Cannot generate security key to unlock NFC chip")
            }
            // An available chip records nothing for a skipped step.
            EmrtdStatus.AVAILABLE -> {
                // NOOP
            }
            null -> {}
        }.exhaustive
    }

    /**
     * Initialized after the init block, in declaration order. It is read only by execute and
     * onLeaveStepIfExecuted, which both run after construction.
     */
    private val messagesToListenTo =
            listOf(EnumMsg.NFC_ERROR,
                    EnumMsg.NFC_END,
                    EnumMsg.NFC_RESULT)
}

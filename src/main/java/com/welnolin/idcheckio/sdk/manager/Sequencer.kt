/*
 * Runs an identity-capture session as an ordered list of steps that share one StatesProvider.
 * start stores the base params, builds every step once, connects the UI module and runs the first
 * step. Before a step executes, its prerequisite is checked against the shared state, and the step
 * is skipped if it fails; otherwise its modules, orientation and falcon-token params are prepared.
 * Steps report back through the StepFinishedHandler callbacks, and module messages arrive through
 * onMsg; both paths merge partial results into one fused result or record NFC errors, then
 * terminate the current step before moving on. The session ends when the index runs past the list
 * or an error arrives, and the listener gets either the fused result or the error.
 */
package com.welnolin.idcheckio.sdk.manager

import android.app.Activity
import com.welnolin.idcheckio.gateway.repository.ConfigurationRepository
import com.welnolin.idcheckio.gateway.repository.DocumentRepository
import com.welnolin.idcheckio.gateway.repository.FileRepository
import com.welnolin.idcheckio.gateway.repository.LivenessRepository
import com.welnolin.idcheckio.gateway.repository.TaskRepository
import com.welnolin.idcheckio.ips.usecase.LoginUseCase
import com.welnolin.idcheckio.sdk.bean.CaptureParams
import com.welnolin.idcheckio.sdk.bean.EnumLogLevel
import com.welnolin.idcheckio.sdk.bean.EnumParameters
import com.welnolin.idcheckio.sdk.bean.OnlineConfig
import com.welnolin.idcheckio.sdk.bean.OnlineContext
import com.welnolin.idcheckio.sdk.bean.Orientation
import com.welnolin.idcheckio.sdk.bean.buildSide1Params
import com.welnolin.idcheckio.sdk.bean.buildSide2Params
import com.welnolin.idcheckio.sdk.bean.buildVideoScanParams
import com.welnolin.idcheckio.sdk.bean.getFalconToken
import com.welnolin.idcheckio.sdk.bean.storeFalconToken as storeCaptureFalconToken
import com.welnolin.idcheckio.sdk.bean.message.EnumMsg
import com.welnolin.idcheckio.sdk.bean.message.MsgType
import com.welnolin.idcheckio.sdk.component.Idcheckio
import com.welnolin.idcheckio.sdk.handler.IAbstractMsgSender
import com.welnolin.idcheckio.sdk.handler.IMsgHandler
import com.welnolin.idcheckio.sdk.interfaces.ErrorMsg
import com.welnolin.idcheckio.sdk.interfaces.IdcheckioError
import com.welnolin.idcheckio.sdk.interfaces.toErrorMsg
import com.welnolin.idcheckio.sdk.interfaces.result.IdcheckioResult
import com.welnolin.idcheckio.sdk.interfaces.result.ImageResult
import com.welnolin.idcheckio.sdk.manager.states.IStatesProvider
import com.welnolin.idcheckio.sdk.manager.states.StatesProvider
import com.welnolin.idcheckio.sdk.manager.steps.IStepFactory
import com.welnolin.idcheckio.sdk.manager.steps.ModuleRequirement
import com.welnolin.idcheckio.sdk.manager.steps.OrientationRequest
import com.welnolin.idcheckio.sdk.manager.steps.Step
import com.welnolin.idcheckio.sdk.manager.steps.StepFinishedHandler
import com.welnolin.idcheckio.sdk.manager.steps.StepId
import com.welnolin.idcheckio.sdk.module.EnumModule
import com.welnolin.idcheckio.sdk.module.nfc.IEmrtdSetup
import com.welnolin.idcheckio.sdk.module.ui.IFinalResultListener
import com.welnolin.idcheckio.sdk.service.event.EventLogService
import com.welnolin.idcheckio.sdk.service.log.LoggingService
import com.welnolin.idcheckio.sdk.utils.IDeviceCapabilitiesBuilder
import com.welnolin.idcheckio.sdk.utils.IFileReader
import com.welnolin.idcheckio.sdk.utils.IFileUtils
import com.welnolin.idcheckio.sdk.utils.ProtobufUtils
import com.welnolin.idcheckio.sdk.utils.extension.exhaustive
import com.welnolin.idcheckio.sdk.utils.fuse
import com.welnolin.protobuf.zmqmarker.ZmqProtobuf.NFCMessage
import com.welnolin.protobuf.zmqmarker.ZmqProtobufResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Log tag used by every LoggingService call in this class.
 */
private const val TAG = "Sequencer"

/**
 * The sequencer is handed to its steps under several of its own interfaces (step-finished handler,
 * falcon-token storer, activity provider, retry and upload callbacks), so steps call back into it
 * instead of into each other.
 */
class Sequencer(
    msgHandler: IMsgHandler,
    private val sdkManager: SdkManager,
    private val resultListener: IFinalResultListener,
) : IAbstractMsgSender,
    StepFinishedHandler,
    FalconTokenStorer,
    ActivityProvider,
    IRetry,
    IUpload {

    @Inject
    lateinit var configurationRepository: ConfigurationRepository

    @Inject
    lateinit var loginUseCase: LoginUseCase

    @Inject
    lateinit var taskRepository: TaskRepository

    @Inject
    lateinit var documentRepository: DocumentRepository

    @Inject
    lateinit var livenessRepository: LivenessRepository

    @Inject
    lateinit var fileUtils: IFileUtils

    @Inject
    lateinit var fileReader: IFileReader

    @Inject
    lateinit var deviceCapabilitiesBuilder: IDeviceCapabilitiesBuilder

    @Inject
    lateinit var stepFactory: IStepFactory

    @Inject
    lateinit var emrtdSetup: IEmrtdSetup

    @Inject
    lateinit var fileRepository: FileRepository

    /**
     * Run order of the session; filled once by createSteps and then only read, with
     * currentStepIndex pointing into it.
     */
    private val steps = mutableListOf<Step>()
    /**
     * -1 means no step has started yet, so the first gotoNextStep increments it to 0;
     * terminateStepAsync indexes with it and needs a started step.
     */
    private var currentStepIndex = -1

    /**
     * Each step runs its suspending work through this provider, which launches it in the
     * SdkManager lifecycle scope; it is a var so another provider can be set before steps execute.
     */
    var coroutineScopeProvider = object : CoroutineScopeProvider {
        override fun executeSuspended(action: suspend CoroutineScope.() -> Unit) {
            sdkManager.getLifecycleScope().launch {
                action()
            }
        }
    }

    /**
     * Set in start before createSteps, which reads it through this property; the falcon token is
     * stored here and copied into each step's params.
     */
    lateinit var baseCaptureParams: CaptureParams
        private set

    /**
     * Accumulates the session result: set by the first processing result, the liveness path or an
     * upload, merged by fuse for later ones, cleared by a session retry, and required non-null
     * when the session ends without error.
     */
    private var fusedResult: IdcheckioResult? = null
    /**
     * Holds the first meaningful NFC error of the current eMRTD session; START_NFC clears it and
     * NFC_END attaches it to the result.
     */
    private var lastNfcError: ErrorMsg? = null
    private val applicationContext get() = sdkManager.getApplicationContext()

    /**
     * Shared state read and written by the steps and by this class; it decides which steps are
     * skipped.
     */
    private val statesProvider: IStatesProvider = StatesProvider()
    private var started = false
    /**
     * Starts as true, so the first disconnect stops the pipes and a later step that needs pipes
     * restarts the SDK API.
     */
    private var pipesStarted = true

    init {
        // Must run before anything else in the class so the lateinit repositories, the step
        // factory and the file helpers exist.
        Idcheckio.sdkAppComponent.inject(this)
        // Drops any listeners for these two messages before the sequencer registers its own for
        // the RESULT and NFC message types, which feed onMsg.
        msgHandler.clearListeners(setOf(EnumMsg.IPS_OK, EnumMsg.IPS_KO))
        msgHandler.registerListenerForMsgType(this, MsgType.RESULT)
        msgHandler.registerListenerForMsgType(this, MsgType.NFC)
    }

    /**
     * Builds the steps in their default run order; a step listed here only runs if its
     * acceptPrerequisite passes at that point, so repeated entries (thanks, video scan start and
     * run) serve different branches of the flow. When called from start, baseParams and
     * baseCaptureParams are the same object; the side and video-scan steps get derived copies
     * built from it.
     */
    private fun createSteps(baseParams: CaptureParams) {
        val context = sdkManager.getApplicationContext()
        val msgHandler = Idcheckio.msgHandler
        val soloParams = this.sdkManager
        // Side-specific params are derived once here, so the falcon token is added later per step
        // in getCaptureParameterForStepWithToken.
        val captureParamsSide1 = buildSide1Params(baseParams)
        val captureParamsSide2 = buildSide2Params(baseParams)
        this.steps += this.stepFactory.buildStepLogin(baseParams, this, loginUseCase)
        this.steps += this.stepFactory.buildStepGetCustomerConf(
            baseParams,
            this.statesProvider,
            this.configurationRepository,
            this,
        )
        this.steps += this.stepFactory.buildStepGetTask(
            baseParams,
            this,
            this.statesProvider,
            taskRepository,
        )
        this.steps += this.stepFactory.buildStepBiometricConsent(
            baseParams,
            this,
            this.statesProvider,
            msgHandler,
        )
        this.steps += this.stepFactory.buildStepStartLiveness(
            baseParams,
            this,
            livenessRepository,
            statesProvider,
            this,
        )
        this.steps += this.stepFactory.buildStepLiveness(baseParams, msgHandler, this, statesProvider)
        this.steps += this.stepFactory.buildStepPromptUpload(
            this.baseCaptureParams,
            this.statesProvider,
            msgHandler,
            this,
        )
        this.steps += this.stepFactory.buildStepUploadSide1(
            this.baseCaptureParams,
            this.statesProvider,
            msgHandler,
            this,
            this,
            this.sdkManager.getFragment(),
        )
        this.steps += this.stepFactory.buildStepScanSide1(
            captureParamsSide1,
            msgHandler,
        )
        this.steps += this.stepFactory.buildStepCreateDocument(
            baseParams,
            this.documentRepository,
            this.statesProvider,
            context,
            this,
            this.fileReader,
            this.deviceCapabilitiesBuilder,
            msgHandler,
        )
        this.steps += this.stepFactory.buildStepRetrySide1(
            this.baseCaptureParams,
            msgHandler,
            this.statesProvider,
            this,
            this,
        )

        this.steps += this.stepFactory.buildStepCreateFolderForAttachment(
            this.baseCaptureParams,
            this.fileRepository,
            this,
            this.statesProvider,
        )
        this.steps += this.stepFactory.buildStepAddAttachment(
            this.baseCaptureParams,
            this.fileRepository,
            this.statesProvider,
            this,
            this.fileReader,
        )

        this.steps += this.stepFactory.buildStepThanks(this.baseCaptureParams, msgHandler, this)

        this.steps += this.stepFactory.buildStepVideoScanStart(
            baseParams,
            this.statesProvider,
            this,
            this,
            this.documentRepository,
            soloParams,
            this,
            msgHandler,
        )
        this.steps += this.stepFactory.buildStepVideoScanRun(
            buildVideoScanParams(baseParams),
            soloParams,
            msgHandler,
            this,
            this.statesProvider,
        )

        this.steps += this.stepFactory.buildStepShowPopUpScanVersoOrSkip(
            msgHandler,
            baseParams,
            this.statesProvider,
            this,
        )
        this.steps += this.stepFactory.buildStepUploadSide2(
            this.baseCaptureParams,
            this.statesProvider,
            msgHandler,
            this,
            this,
            this.sdkManager.getFragment(),
        )

        this.steps += this.stepFactory.buildStepScanSide2(
            captureParamsSide2,
            msgHandler,
        )

        this.steps += this.stepFactory.buildStepVideoScanWaitProcessFirstSideToFinish(
            this.baseCaptureParams,
            this.documentRepository,
            statesProvider,
            this,
        )
        this.steps += this.stepFactory.buildStepAddImage(
            this.baseCaptureParams,
            this.documentRepository,
            context,
            this.statesProvider,
            this,
            this.fileReader,
            this.deviceCapabilitiesBuilder,
        )
        this.steps += this.stepFactory.buildStepRetrySide2(
            this.baseCaptureParams,
            msgHandler,
            this.statesProvider,
            this,
            this,
        )

        this.steps += this.stepFactory.buildStepThanks(this.baseCaptureParams, msgHandler, this)

        this.steps += this.stepFactory.buildStepVideoScanStart(
            baseParams,
            this.statesProvider,
            this,
            this,
            this.documentRepository,
            soloParams,
            this,
            msgHandler,
        )
        this.steps += this.stepFactory.buildStepVideoScanRun(
            buildVideoScanParams(baseParams),
            soloParams,
            msgHandler,
            this,
            this.statesProvider,
        )

        this.steps += this.stepFactory.buildStepNfcMissingTutorial(
            this.baseCaptureParams,
            this.statesProvider,
            context,
            msgHandler,
            this,
            this.documentRepository,
        )

        this.steps += this.stepFactory.buildStepStartEmrtd(
            this.baseCaptureParams,
            context,
            this,
            msgHandler,
            this.statesProvider,
        )
        this.steps += this.stepFactory.buildStepEmrtdSession(
            this.baseCaptureParams,
            context,
            this,
            this.documentRepository,
            this,
            this,
            this.sdkManager,
            soloParams,
            this,
            msgHandler,
            this.emrtdSetup,
            this.statesProvider,
        )

        this.steps += this.stepFactory.buildStepVideoScanStartFallback(
            baseParams,
            this.statesProvider,
            this,
            this,
            this.documentRepository,
            soloParams,
            this,
            msgHandler,
        )
        this.steps += this.stepFactory.buildStepVideoScanRunFallback(
            buildVideoScanParams(baseParams),
            soloParams,
            msgHandler,
            this,
            this.statesProvider,
        )
        this.steps += this.stepFactory.buildStepVideoScanWaitProcessFirstSideToFinishFallback(
            this.baseCaptureParams,
            this.documentRepository,
            statesProvider,
            this,
        )

        this.steps += this.stepFactory.buildStepVideoScanStartFallback(
            baseParams,
            this.statesProvider,
            this,
            this,
            this.documentRepository,
            soloParams,
            this,
            msgHandler,
        )

        this.steps += this.stepFactory.buildStepVideoScanRunFallback(
            buildVideoScanParams(baseParams),
            soloParams,
            msgHandler,
            this,
            this.statesProvider,
        )
        this.steps += this.stepFactory.buildStepCreateFolder(
            this.baseCaptureParams,
            this.fileRepository,
            this,
            this.statesProvider,
        )
        this.steps += this.stepFactory.buildStepLinkDocument(
            this.baseCaptureParams,
            this.fileRepository,
            this,
            this.statesProvider,
        )
        this.steps += this.stepFactory.buildStepCheckFull(
            this.baseCaptureParams,
            this.documentRepository,
            this,
            this.statesProvider,
        )
    }

    /**
     * Returns whether the screen must rotate and the orientation the next step runs in; the
     * previous executed step's orientation stands in for the current one when available, else the
     * device orientation is used.
     */
    private fun checkOrientation(
        lastStep: Step?,
        orientationRequest: OrientationRequest,
    ): Pair<Boolean, Orientation> {
        val currentOrientation = this.sdkManager.getCurrentOrientation()
        val currentStepOrientation = lastStep?.orientation ?: currentOrientation
        val orientation = when (orientationRequest) {
            OrientationRequest.DONT_CHANGE -> currentStepOrientation
            OrientationRequest.FORCE_PORTRAIT -> Orientation.PORTRAIT
            // Reads the orientation parameter and casts it, so the parameter is expected to hold
            // an Orientation value.
            OrientationRequest.FORCE_FROM_PARAMETER ->
                this.baseCaptureParams.getParameterOrDefault(EnumParameters.ORIENTATION) as Orientation
        }

        // True only if the target differs from both the previous step's and the device's
        // orientation; for example, previous step PORTRAIT, device PORTRAIT, request
        // FORCE_PORTRAIT gives (false, PORTRAIT), while DONT_CHANGE always gives false.
        val hasCurrentOrientationChanged =
            currentStepOrientation != orientation && currentOrientation != orientation
        return Pair(hasCurrentOrientationChanged, orientation)
    }

    /**
     * Restarts the SDK API only when an earlier disconnect stopped the pipes; the message handler
     * is started in every case.
     */
    private fun createPipesAndStartMessageHandler() {
        if (!pipesStarted) {
            pipesStarted = true
            Idcheckio.startOrRestartSdkApi(true)
        }
        Idcheckio.startMsgHandler()
    }

    /**
     * Disconnects every module, then runs whenDone directly if no pipes are running, or hands it
     * to stopAllPipes otherwise; callers put their follow-up work in whenDone so it runs after
     * teardown.
     */
    private fun disconnectModulesAndDeletePipes(whenDone: () -> Unit) {
        this.sdkManager.disconnectAllModules()
        if (pipesStarted) {
            sdkManager.stopAllPipes(whenDone)
            pipesStarted = false
        } else {
            whenDone()
        }
    }

    // This is the function that should be used to try to find and start the "next" step.
    private fun gotoNextStep(
        lastStepIndex: Int = -1,
        nextStepId: StepId = StepId.NONE,
    ) {
        // After stop, a finishing step ends here: no next step is run and the session is not
        // finished.
        if (!this.started) {
            LoggingService.writeLog(TAG, "Sequencer stopped, next step not called.", EnumLogLevel.DEBUG)
            return
        }
        if (nextStepId != StepId.NONE) {
            // Allow to designate a next step that is not chronologically/topographically next.
            this.currentStepIndex = this.steps.indexOfFirst { it.stepId == nextStepId }
            if (this.currentStepIndex < 0) {
                throw IllegalArgumentException("Step with ID $nextStepId could not be found!")
            }
        } else {
            this.currentStepIndex += 1
        }

        // Running past the last step is the normal end of a session, which then needs a non-null
        // fused result.
        if (this.currentStepIndex >= this.steps.size) {
            this.onSessionFinishedAsync()
        } else {
            val stepToPerform = this.steps[this.currentStepIndex]
            LoggingService.writeLog(TAG, "Next step: $stepToPerform", EnumLogLevel.DEBUG)
            // Check that the prerequisite to run the step is acceptable
            val isPrerequisiteAcceptable = stepToPerform.acceptPrerequisite(this.statesProvider)
            if (!isPrerequisiteAcceptable) {
                LoggingService.writeLog(TAG, "Step is bypassed.", EnumLogLevel.DEBUG)
                // A skipped step still gets its leave hooks, so any state it clears or sets on
                // exit is applied even though it never ran.
                stepToPerform.onLeaveStepIfSkipped(this.statesProvider)
                stepToPerform.onLeaveStepInAllCases()
                // Recursion keeps the original lastStepIndex, so orientation is compared with the
                // last step that ran, not with the skipped one.
                return this.gotoNextStep(lastStepIndex)
            }
            if (stepToPerform.requirePipes) {
                createPipesAndStartMessageHandler()
            }
            // The step's params receive the stored falcon token, if any
            val stepParams = getCaptureParameterForStepWithToken(stepToPerform)

            // With the default -1 (first step) there is no previous step, and checkOrientation
            // falls back to the device orientation.
            val previousStep = if (lastStepIndex != -1) this.steps[lastStepIndex] else null
            val (isOrientationChanged, newOrientation) = checkOrientation(
                previousStep,
                stepToPerform.orientationRequest,
            )
            stepToPerform.orientation = newOrientation

            // Modules marked FORCE_RESTART or FORCE_DESTROY are torn down before the step; only
            // FORCE_RESTART ones come back in startModulesAndPerformStep.
            val forceModuleList = stepToPerform.moduleRequirements.filter { (_, moduleRequirement) ->
                moduleRequirement == ModuleRequirement.FORCE_RESTART ||
                        moduleRequirement == ModuleRequirement.FORCE_DESTROY
            }.keys.toMutableSet()
            // A rotation also forces the camera module into the destroy set so it reloads for the
            // new orientation.
            if (isOrientationChanged) {
                // camera module is destroyed because we need to reload camera with correctOrientation
                forceModuleList.add(EnumModule.CAMERA)
            }
            // note : some modules are connected during step start below
            sdkManager.destroyModuleResources(forceModuleList)
            // The step starts inside the callback, so modules and the step only start once the
            // orientation change has been handled.
            sdkManager.changeOrientation(
                isOrientationChanged,
                newOrientation,
            ) {
                startModulesAndPerformStep(stepToPerform, stepParams)
            }
        }
    }

    /**
     * Returns the step's own params object after storing the base params' falcon token on it, if
     * there is one; without a token the params are returned as they are.
     */
    private fun getCaptureParameterForStepWithToken(stepToPerform: Step): CaptureParams =
        stepToPerform.captureParams.apply {
            this@Sequencer.baseCaptureParams.getFalconToken()?.let {
                this.storeCaptureFalconToken(it)
            }
        }

    /**
     * Creates the camera, sensor, device and network modules and the command layer once per
     * session; connecting and starting them is done per step.
     */
    private fun instantiateModules(params: CaptureParams) {
        this.sdkManager.createCameraModule(params)
        this.sdkManager.createSensorModule()
        this.sdkManager.createDeviceModule()
        this.sdkManager.createNetworkModule()
        this.sdkManager.initCommand(Idcheckio.msgHandler, params)
    }

    /**
     * Copies quality status and online identifiers from the shared state into the final result
     * just before it is delivered.
     */
    private fun feedResultWithStatesProvider(result: IdcheckioResult, statesProvider: IStatesProvider) {
        // Feed result with statesProvider
        result.cisImageQualityStatus = statesProvider.documentQualityStatus
        val tmpOnlineContext = statesProvider.onlineContext

        val isReferenceEnrollment =
            (this.baseCaptureParams.getParameterOrDefault(EnumParameters.ONLINE_CONFIG) as OnlineConfig)
                .isReferenceDocument
        // For a reference-document enrollment, the document and task uids are also stored as
        // reference uids, and a known biometric liveness status is copied into the context.
        if (isReferenceEnrollment) {
            // documentUid and taskUid are copy in referenceDocUid and ReferenceTaskUid
            tmpOnlineContext.referenceDocUid = tmpOnlineContext.documentUid
            tmpOnlineContext.referenceTaskUid = tmpOnlineContext.taskUid
            statesProvider.bioLivenessStatus?.let {
                tmpOnlineContext.livenessStatus = it
            }
        }
        result.onlineContext = tmpOnlineContext

        result.folderUid = tmpOnlineContext.folderUid
        result.documentUid = tmpOnlineContext.documentUid
        result.taskUid = tmpOnlineContext.taskUid
    }

    /**
     * Parses a processing result; the first one becomes the fused result, and later ones are
     * merged by fuse, which returns an error message or null.
     */
    private fun onResultReceived(partialProtobufResult: ZmqProtobufResponse.FinalProcessingResults) {
        val newResult =
            ProtobufUtils.parseResults(this.applicationContext, partialProtobufResult, this.baseCaptureParams)
        val currentResult = this.fusedResult
        val errorFound: ErrorMsg? = if (currentResult == null) {
            this.fusedResult = newResult
            null
        } else {
            fuse(currentResult, newResult)
        }

        this.statesProvider.latestIdcheckioResult = this.fusedResult
        // A non-null fuse error ends the session with that error once the current step has been
        // terminated; otherwise the flow moves on to the next step.
        this.terminateStepAsyncAndGoToNextStepOrExitIfError(error = errorFound)
    }

    /**
     * Liveness does not produce a document result, so an empty result is set, which keeps the
     * session-end path from finding no result.
     */
    private fun onLivenessFinished(error: IdcheckioError?) {
        this.fusedResult = IdcheckioResult()
        if (error == null) {
            this.onStepFinished()
        } else {
            this.onStepFinishedWithError(error)
        }
    }

    private fun sendDocLivenessLog() {
        if (this.statesProvider.currentlyOnFirstSide) {
            EventLogService.useScope { stepDocLivenessSide1(false) }
        } else {
            EventLogService.useScope { stepDocLivenessSide2(false) }
        }
    }

    private fun sendLivenessLog() {
        EventLogService.useScope { stepLiveness(false) }
    }

    /**
     * Raises the end-capture mask and waits one second before running lambda when showThanks is
     * set; otherwise lambda runs right away in the lifecycle scope.
     */
    private fun showLivenessSuccessThanksAndManageTimer(
        bioLiveness: Boolean,
        hideUi: Boolean = true,
        showThanks: Boolean = true,
        lambda: () -> Unit,
    ) {
        coroutineScopeProvider.executeSuspended {
            launch {
                if (showThanks) {
                    Idcheckio.msgHandler.raiseMsg(EnumMsg.SHOW_END_CAPTURE_MASK, bioLiveness)
                    delay(1000)
                }
                lambda.invoke()
            }
        }
    }

    /**
     * On success, the image part in progress is moved to the treated list and the falcon retry
     * counter goes back to 0 before the step finishes.
     */
    private fun onVideoIdScanFinished(error: IdcheckioError?) {
        if (error == null) {
            this.statesProvider.currentImagePart?.let {
                this.statesProvider.treatedImageParts.add(it)
            }
            this.statesProvider.currentImagePart = null
            this.statesProvider.falconRetriesDone = 0
            this.onStepFinished()
        } else {
            this.onStepFinishedWithError(error)
        }
    }

    /**
     * Tears down modules and pipes first, then releases all module resources, then reports either
     * the fused result or errorMsg to the listener; a missing result with no error throws.
     */
    private fun onSessionFinishedAsync(errorMsg: ErrorMsg? = null) {
        this.disconnectModulesAndDeletePipes {
            this.sdkManager.destroyResourcesForAllModules()
            if (errorMsg == null) {
                val finalResult = this.fusedResult ?: throw IllegalArgumentException("No result found, abnormal!")
                feedResultWithStatesProvider(finalResult, statesProvider)

                this@Sequencer.resultListener.onSdkEnd(finalResult, this.statesProvider.onlineContext)
            } else {
                this.resultListener.onSdkFailed(errorMsg)
            }
        }
    }

    private fun resetLastNfcError() {
        LoggingService.writeLog(
            TAG,
            "resetLastNfcError(lastNfcError != null ? ${lastNfcError != null})",
            EnumLogLevel.DEBUG,
        )
        this.lastNfcError = null
    }

    /**
     * Each stored error replaces the previous one, so the last mapped NFC error of a session is
     * the one reported.
     */
    private fun storeNfcError(error: IdcheckioError, errorMessage: String) {
        this.lastNfcError = error.toErrorMsg(errorMessage)
    }

    private fun onNfcError(nfcMessage: NFCMessage) {
        LoggingService.writeLog(TAG, "onNfcError(${nfcMessage.error})", EnumLogLevel.DEBUG)
        // Maps each chip error to an IdcheckioError with a message; user cancellation, undefined,
        // unrecognized and null store nothing, and exhaustive makes the when cover every case.
        when (nfcMessage.error) {
            NFCMessage.Error.CARD_DISAPPEARED -> storeNfcError(
                IdcheckioError.CHIP_DISAPPEARED,
                "Connection lost between the device and the chip",
            )

            NFCMessage.Error.CARD_RESPONSE_TIMEOUT -> storeNfcError(
                IdcheckioError.EMRTD_SESSION_FAILED,
                "eMRTD session has failed",
            )

            NFCMessage.Error.CARD_DETECTION_TIMEOUT -> storeNfcError(
                IdcheckioError.CHIP_DETECTION_TIMEOUT,
                "Chip detection timeout",
            )

            // MISC carries its own text from the message instead of a fixed string.
            NFCMessage.Error.MISC -> storeNfcError(
                IdcheckioError.EMRTD_SESSION_FAILED,
                nfcMessage.miscError,
            )

            NFCMessage.Error.NETWORK_ERROR -> storeNfcError(
                IdcheckioError.NETWORK_ERROR,
                "An unexpected error have happened. Please check your connectivity.",
            )

            NFCMessage.Error.NFC_DISABLED -> storeNfcError(
                IdcheckioError.NFC_DISABLED,
                "The NFC module has been disabled during session or does not work",
            )

            NFCMessage.Error.SESSION_CANCELLED -> storeNfcError(
                IdcheckioError.EMRTD_SESSION_FAILED,
                "eMRTD session has failed",
            )

            NFCMessage.Error.SESSION_CANCELED_BY_USER,
            NFCMessage.Error.UNDEFINED,
            NFCMessage.Error.UNRECOGNIZED,
            null,
            -> Unit
        }.exhaustive
    }

    /**
     * Called on NFC_END: a recorded NFC error is logged and added to the fused result's session
     * infos, but it does not end the session; the video-scan fallback is turned off and the flow
     * moves on.
     */
    private fun onEmrtdResult() {
        this.lastNfcError?.let { error ->
            EventLogService.useScope { emrtdInfo(error.details) }
            this.fusedResult?.addErrorMsgToSessionInfos(error)
        }

        this.statesProvider.shouldUseVideoScanFallback = false

        this.terminateStepAsyncAndGoToNextStepOrExitIfError()
    }

    // side effects: change fields, goto next step or end sdk
    // to be called from callback and the end of the "terminate step" async function
    private fun terminateStepAsyncAndGoToNextStepOrExitIfError(
        nextStepId: StepId = StepId.NONE,
        error: ErrorMsg? = null,
    ) {
        this.terminateStepAsync {
            if (error != null) {
                this.onSessionFinishedAsync(error)
            } else {
                this.gotoNextStep(this.currentStepIndex, nextStepId)
            }
        }
    }

    /**
     * Exit hooks run synchronously, then modules and pipes are stopped, and only then are the
     * step's outputModuleForceStop resources destroyed and whenDone called.
     */
    private fun terminateStepAsync(whenDone: () -> Unit) {
        val currentStep = this.steps[this.currentStepIndex]
        currentStep.onLeaveStepIfExecuted()
        currentStep.onLeaveStepInAllCases()

        this.disconnectModulesAndDeletePipes {
            this.sdkManager.destroyModuleResources(currentStep.outputModuleForceStop)
            whenDone()
        }
    }

    /**
     * Entry point for RESULT and NFC messages; result and liveness messages end the current step,
     * while the NFC messages before NFC_END only update the NFC error state and the UI.
     */
    override fun onMsg(msg: EnumMsg, data: Any?) {
        LoggingService.writeLog(TAG, "onMsg($msg)", EnumLogLevel.DEBUG)

        when (msg) {
            EnumMsg.PROCESSING_RESULT -> {
                Idcheckio.msgHandler.raiseMsg(EnumMsg.SHOW_SCANNER_ANIMATION, true)
                // The data is cast directly, so PROCESSING_RESULT must carry a
                // FinalProcessingResults.
                this.onResultReceived(data as ZmqProtobufResponse.FinalProcessingResults)
            }

            EnumMsg.LIVENESS_SUCCESS -> {
                showLivenessSuccessThanksAndManageTimer(true) {
                    sendLivenessLog()
                    this.onLivenessFinished(null)
                }
            }

            EnumMsg.LIVENESS_FAILURE -> {
                showLivenessSuccessThanksAndManageTimer(true) {
                    sendLivenessLog()
                    this.onLivenessFinished(data as? IdcheckioError)
                }
            }

            EnumMsg.VIDEOIDSCAN_SUCCESS -> {
                // when we use fallback mode, we do not need to show thanks
                showLivenessSuccessThanksAndManageTimer(
                    false,
                    hideUi = false,
                    showThanks = !statesProvider.shouldUseVideoScanFallback,
                ) {
                    sendDocLivenessLog()
                    this.onVideoIdScanFinished(null)
                }
            }

            EnumMsg.VIDEOIDSCAN_FAILURE -> {
                showLivenessSuccessThanksAndManageTimer(false, hideUi = false) {
                    sendDocLivenessLog()
                    // Failure data is cast without a null check, unlike LIVENESS_FAILURE, which
                    // passes null on a missing or different type.
                    this.onVideoIdScanFinished(data as IdcheckioError)
                }
            }

            EnumMsg.START_NFC -> {
                // No data here
                this.resetLastNfcError()
            }

            EnumMsg.NFC_ERROR -> {
                this.onNfcError(data as NFCMessage)
            }

            EnumMsg.NFC_RESULT -> {
                // We may or may not receive an actual result, hence the nullability
                val wasNfcDataRead = data as? Boolean ?: true
                if (!wasNfcDataRead && lastNfcError == null) {
                    this.storeNfcError(
                        IdcheckioError.EMRTD_TIMEOUT,
                        "eMRTD session was not started and timed out",
                    )
                }

                // The UI gets true for a success animation only when data was read and no NFC
                // error is stored.
                val shouldShowFailureAnimation = !wasNfcDataRead || this.lastNfcError != null
                Idcheckio.msgHandler.raiseMsg(
                    EnumMsg.SHOW_NFC_RESULT,
                    !shouldShowFailureAnimation,
                )
            }

            EnumMsg.NFC_END -> {
                // No data here
                this.onEmrtdResult()
            }

            else -> Unit
        }
    }

    // goto next step or end functions
    override fun onStepFinished(nextStepId: StepId) {
        // Also reached with StepId.NONE when called without arguments from the liveness and
        // video-scan handlers, which simply advances to the following step.
        this.terminateStepAsyncAndGoToNextStepOrExitIfError(nextStepId = nextStepId, error = null)
    }

    /**
     * message and detail are folded into the ErrorMsg, which ends the session once the step is
     * terminated.
     */
    override fun onStepFinishedWithError(error: IdcheckioError, message: String?, detail: String) {
        this.terminateStepAsyncAndGoToNextStepOrExitIfError(
            error = error.toErrorMsg(message, detail),
        )
    }

    override fun onStepFinishedWithNetworkError(error: IdcheckioError, message: String?) {
        this.terminateStepAsyncAndGoToNextStepOrExitIfError(error = error.toErrorMsg(message))
    }

    // interface implementation
    override fun provideActivity(): Activity = sdkManager.getActivity()

    /**
     * Resets the state a full retry depends on: a new document will be created, capture restarts
     * on the first side and earlier results are dropped.
     */
    override fun onSessionRetryExecuted() {
        // Clear side-effects
        this.statesProvider.onlineContext.documentUid = null
        this.statesProvider.currentlyOnFirstSide = true
        this.fusedResult = null
    }

    /**
     * Undoes only the last capture: the document uid is dropped when it was still the first side,
     * and the last fused image is removed if any.
     */
    override fun onIntegrityRetryExecuted() {
        // Clear side-effects
        if (statesProvider.currentlyOnFirstSide) {
            this.statesProvider.onlineContext.documentUid = null
        }

        this.fusedResult?.let { result ->
            result.images?.let {
                if (it.isNotEmpty()) it.removeLast()
            }
        }
    }

    /**
     * Treats the uploaded file as both source and cropped image, appends it to the fused result or
     * starts a new result with it, then finishes the upload step.
     */
    override fun onUploadDone(filename: String) {
        val imgRes = ImageResult().apply {
            this.source = filename
            this.cropped = filename
        }
        val images = this.fusedResult?.images
        if (images != null) {
            images.add(imgRes)
        } else {
            this.fusedResult = IdcheckioResult(mutableListOf(imgRes))
        }

        // On the first side, any document data in the fused result is cleared after the image is
        // added.
        if (this.statesProvider.currentlyOnFirstSide) {
            this.fusedResult?.document = null
        }
        this.statesProvider.latestIdcheckioResult = this.fusedResult
        this.terminateStepAsyncAndGoToNextStepOrExitIfError(error = null)
    }

    /**
     * Stores the token on the base params so later steps pick it up through
     * getCaptureParameterForStepWithToken.
     */
    override fun storeFalconToken(token: String) {
        this@Sequencer.baseCaptureParams.storeCaptureFalconToken(token)
    }

    // public interface for the sequencer object
    fun start(baseParams: CaptureParams, onlineContext: OnlineContext) {
        this.started = true
        this.baseCaptureParams = baseParams
        this.fileUtils.clearImageCacheFolder()

        this.statesProvider.onlineContext = onlineContext
        this.instantiateModules(baseParams)

        this.createSteps(baseParams)
        this.sdkManager.connectAndStartModules(listOf(EnumModule.UI), this.baseCaptureParams, statesProvider.onlineContext)
        this.gotoNextStep()
    }

    /**
     * Only clears the flag; a step already running still terminates, but the next gotoNextStep
     * returns without running a step or ending the session.
     */
    fun stop() {
        this.started = false
    }

    private fun startModulesAndPerformStep(
        stepToPerform: Step,
        stepParams: CaptureParams,
    ) {
        // Starts modules marked NEEDED or FORCE_RESTART with the step's token-bearing params; for
        // example, a step needing CAMERA with FORCE_RESTART gets it destroyed in gotoNextStep and
        // restarted here.
        val moduleListToStart = stepToPerform.moduleRequirements.filter { (_, moduleRequirement) ->
            moduleRequirement == ModuleRequirement.NEEDED ||
                    moduleRequirement == ModuleRequirement.FORCE_RESTART
        }.keys.toSet()

        this.sdkManager.connectAndStartModules(
            moduleListToStart,
            stepParams,
            this@Sequencer.statesProvider.onlineContext,
        )
        this.sdkManager.initView()

        // The step runs last, after its modules are connected and the view is initialised, and it
        // reports its end through the StepFinishedHandler callbacks.
        stepToPerform.execute(coroutineScopeProvider)
    }
}

/*
 * Coordinates one capture session for the IdcheckioView fragment it is given. It owns the
 * per-feature modules, the command table the UI dispatches through, and the callbacks through
 * which camera failures, results and errors reach the host listener. The host calls init before
 * initView so the UI module can be built from the stored root view, theme and wordings. start then
 * validates the parameters, logs the document's cisType and hands control to the Sequencer.
 * Results and failures are posted to the main thread, logged, forwarded to the listener, and end
 * by stopping the view; stop and stopAllPipes run Idcheckio.stop on a background pool.
 */
package com.welnolin.idcheckio.sdk.manager

import android.app.Activity
import android.content.Context
import android.hardware.camera2.CameraDevice
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import com.welnolin.idcheckio.gateway.repository.EventRepository
import com.welnolin.idcheckio.sdk.bean.CaptureParams
import com.welnolin.idcheckio.sdk.bean.DayNightTheme
import com.welnolin.idcheckio.sdk.bean.DocumentType
import com.welnolin.idcheckio.sdk.bean.EnumExtraParametersInternal
import com.welnolin.idcheckio.sdk.bean.EnumLogLevel
import com.welnolin.idcheckio.sdk.bean.OnlineContext
import com.welnolin.idcheckio.sdk.bean.Orientation
import com.welnolin.idcheckio.sdk.bean.Theme
import com.welnolin.idcheckio.sdk.bean.getOnlineConfig
import com.welnolin.idcheckio.sdk.bean.message.EnumMsg
import com.welnolin.idcheckio.sdk.component.Idcheckio
import com.welnolin.idcheckio.sdk.component.IdcheckioView
import com.welnolin.idcheckio.sdk.handler.IMsgHandler
import com.welnolin.idcheckio.sdk.interfaces.ErrorMsg
import com.welnolin.idcheckio.sdk.interfaces.IdcheckioError
import com.welnolin.idcheckio.sdk.interfaces.IdcheckioErrorCause
import com.welnolin.idcheckio.sdk.interfaces.IdcheckioInteraction
import com.welnolin.idcheckio.sdk.interfaces.IdcheckioInteractionInterface
import com.welnolin.idcheckio.sdk.interfaces.result.IdcheckioResult
import com.welnolin.idcheckio.sdk.interfaces.toErrorMsg
import com.welnolin.idcheckio.sdk.module.EnumModule
import com.welnolin.idcheckio.sdk.module.Module
import com.welnolin.idcheckio.sdk.module.camera.CameraModule
import com.welnolin.idcheckio.sdk.module.device.DeviceModule
import com.welnolin.idcheckio.sdk.module.network.NetworkModule
import com.welnolin.idcheckio.sdk.module.sensor.SensorModule
import com.welnolin.idcheckio.sdk.module.ui.IFinalResultListener
import com.welnolin.idcheckio.sdk.module.ui.IPreviewReadyListener
import com.welnolin.idcheckio.sdk.module.ui.UIModule
import com.welnolin.idcheckio.sdk.module.ui.command.AcceptAdjustCrop
import com.welnolin.idcheckio.sdk.module.ui.command.AcceptResults
import com.welnolin.idcheckio.sdk.module.ui.command.Back
import com.welnolin.idcheckio.sdk.module.ui.command.Command
import com.welnolin.idcheckio.sdk.module.ui.command.ConfirmDialogClick
import com.welnolin.idcheckio.sdk.module.ui.command.DeclineAdjustCrop
import com.welnolin.idcheckio.sdk.module.ui.command.DeclineResults
import com.welnolin.idcheckio.sdk.module.ui.command.EndColors
import com.welnolin.idcheckio.sdk.module.ui.command.EnumCommand
import com.welnolin.idcheckio.sdk.module.ui.command.EnumCommandInternal
import com.welnolin.idcheckio.sdk.module.ui.command.IEnumCommand
import com.welnolin.idcheckio.sdk.module.ui.command.OneShotFocus
import com.welnolin.idcheckio.sdk.module.ui.command.SkipTutorial
import com.welnolin.idcheckio.sdk.module.ui.command.StartColors
import com.welnolin.idcheckio.sdk.module.ui.command.StartFlash
import com.welnolin.idcheckio.sdk.module.ui.command.StopFlash
import com.welnolin.idcheckio.sdk.module.ui.command.TakePicture
import com.welnolin.idcheckio.sdk.service.camera.ICameraException
import com.welnolin.idcheckio.sdk.service.camera.camera1.Camera1Service
import com.welnolin.idcheckio.sdk.service.event.EventLogService
import com.welnolin.idcheckio.sdk.service.log.LoggingService
import com.welnolin.idcheckio.sdk.service.view.mvi.SdkViewModel
import com.welnolin.idcheckio.sdk.utils.ParametersUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.EnumMap
import java.util.concurrent.Executors
import javax.inject.Inject

/**
 * Implements the camera-exception, interaction, final-result and command-registrar interfaces
 * itself, so the modules and the Sequencer it builds receive this same object as their callback
 * target.
 */
class SdkManager(private val activity: Activity, private val idcheckioView: IdcheckioView) :
    ICameraException,
    IdcheckioInteractionInterface, IFinalResultListener,
    ICommandRegistrar {

    /**
     * Filled by the inject call at the start of the init block, before the coroutine that reads it
     * is launched; sendEndLog also passes it on at the end of a session.
     */
    @Inject
    lateinit var eventRepository: EventRepository

    // Module manager :
    private val modules: EnumMap<EnumModule, Module> = EnumMap(EnumModule::class.java)

    // Commands which can be sent :
    private val commands = hashMapOf<IEnumCommand, Command>()
    // Back command save
    private var defaultBackCommand: Command? = null

    /**
     * onSdkEnd, onSdkFailed and stopAllPipes post through this handler, so listener callbacks and
     * view stops run on the UI thread whatever thread raised them.
     */
    private val mainThreadHandler = Handler(Looper.getMainLooper())

    /**
     * Cached pool: Idcheckio.stop runs here so stop and stopAllPipes return without waiting for
     * it, and idle threads are reused between calls.
     */
    private val executor = Executors.newCachedThreadPool()

    /**
     * Built during construction, before init or start, with this manager passed for two of its
     * parameters; start and stop forward to it, and startNfcManager reads its baseCaptureParams.
     */
    private val sequencer = Sequencer(Idcheckio.msgHandler, this, this)

    /**
     * Null until setInteractionListener is called; while null, onIdcheckioInteraction only logs a
     * warning and onSdkEnd stops the view without delivering the result.
     */
    private var interactionListener: IdcheckioInteractionInterface? = null

    /**
     * These lateinit fields are only set by init; createUiModule reads them, so reaching it before
     * init throws UninitializedPropertyAccessException.
     */
    private lateinit var dayNightTheme: DayNightTheme
    private lateinit var theme: Theme
    private lateinit var rootView: FrameLayout
    /**
     * May stay null; createUiModule passes an empty map in that case.
     */
    private var wordings: Map<String, String>? = null

    /**
     * Set to true by start once past the already-started guard, even when the parameter check then
     * fails; nothing in this class sets it back to false.
     */
    var shouldSdkManagerBeStarted: Boolean = false

    /**
     * True only after parameter validation has passed in start, false again after stop; it blocks
     * a second start and picks which branch initView takes.
     */
    internal var isStarted: Boolean = false

    /**
     * Injection must run first, because the coroutine reads eventRepository. Event logging is set
     * up asynchronously on the Default dispatcher in GlobalScope, so it is not tied to the
     * fragment lifecycle and start does not wait for it.
     */
    init {
        Idcheckio.sdkAppComponent.inject(this)
        GlobalScope.launch(Dispatchers.Default) {
            EventLogService.init(
                context = idcheckioView.requireContext(),
                eventRepository = eventRepository
            )
        }
    }

    /**
     * Only stores the values; no module is built here, so this must be called before initView on a
     * session that has not started.
     */
    fun init(rootView: FrameLayout, theme: Theme, dayNightTheme: DayNightTheme, wordings: Map<String, String>?) {
        this.rootView = rootView
        this.theme = theme
        this.dayNightTheme = dayNightTheme
        this.wordings = wordings
    }

    fun start(
        baseParams: CaptureParams,
        onlineContext: OnlineContext
    ) {
        LoggingService.writeLog("SdkManager", "start: captureParams=$baseParams", EnumLogLevel.INFO)
        // A repeated call while a session runs returns after a warning and leaves that session
        // untouched.
        if (isStarted) {
            LoggingService.writeLog("SdkManager", "start: isStarted=true", EnumLogLevel.WARN)
            return
        }
        shouldSdkManagerBeStarted = true
        // A null result means the parameters are valid. Otherwise the ErrorMsg is posted through
        // onSdkFailed, so the listener hears of it later on the main thread, and isStarted stays
        // false so start can be tried again.
        val msg = ParametersUtils.checkParameters(baseParams)
        if (msg != null) {
            onSdkFailed(msg)
            return
        }

        // The online configuration's cisType wins over the document type's. For example, with no
        // online cisType but a document type carrying one, the document's value is logged; when
        // both are null nothing is logged.
        EventLogService.useScope {
            val onlineConfig = baseParams.getOnlineConfig()
            (
                    onlineConfig?.cisType
                        ?: baseParams.documentType.cisType
                    )?.let { cisType -> cisType(cisType) }
        }

        // Marked started before the sequencer runs, so a start call made while the sequencer is
        // still starting is refused.
        isStarted = true

        sequencer.start(baseParams, onlineContext)
    }

    /**
     * Initialize (if needed) the Ui Module.
     */
    fun initView() {
        // A started session already has its UI module, so only its view is rebuilt, and the safe
        // cast makes this do nothing if none is stored; otherwise a new UI module replaces any
        // earlier entry.
        if (isStarted) {
            (modules[EnumModule.UI] as? UIModule)?.initView()
        } else {
            createUiModule()
        }
    }

    private fun createUiModule() {
        // If building the module throws IllegalStateException, no UI module is stored and the
        // shared message handler is stopped, so the session goes no further.
        try {
            modules[EnumModule.UI] =
                UIModule(
                    msgHandler = Idcheckio.msgHandler,
                    rootView = rootView,
                    context = activity,
                    resultListener = this,
                    theme = theme,
                    idcheckioView = idcheckioView,
                    dayNightTheme = dayNightTheme,
                    wordings = wordings.orEmpty()
                )
        } catch (e: IllegalStateException) {
            LoggingService.writeLog(
                "SdkManager",
                "IdcheckioView fragment has been detached. Failed to initialize ui module.",
                EnumLogLevel.DEBUG
            )
            Idcheckio.msgHandler.stop()
        }

    }

    // region Modules
    fun createCameraModule(params: CaptureParams) {
        // Bound to the fragment's lifecycleScope, so its coroutines follow the fragment's
        // lifecycle rather than the Activity's.
        val cameraModule = CameraModule(
            msgHandler = Idcheckio.msgHandler,
            mContext = activity,
            sdkInteractionInterface = this,
            iCameraException = this,
            resultListener = this,
            captureParamsExt = params,
            lifecycleScope = idcheckioView.lifecycleScope
        )
        // The camera is linked to the preview only when the UI module already exists; a UI module
        // created afterwards is not linked here.
        if (modules[EnumModule.UI] != null) {
            cameraModule.linkToUI(modules[EnumModule.UI] as IPreviewReadyListener)
        }
        // Stored under CAMERA, replacing any earlier camera module in the map.
        modules[EnumModule.CAMERA] = cameraModule
    }

    /**
     * This and the next two creators each overwrite any module already stored under their key.
     */
    fun createDeviceModule() {
        modules[EnumModule.DEVICE] = DeviceModule(Idcheckio.msgHandler, activity)
    }

    fun createNetworkModule() {
        modules[EnumModule.NETWORK] = NetworkModule(Idcheckio.msgHandler)
    }

    fun createSensorModule() {
        modules[EnumModule.SENSOR] = SensorModule(Idcheckio.msgHandler, activity)
    }

    fun connectAndStartModules(
        modulesToStart: Collection<EnumModule>,
        params: CaptureParams,
        onlineContext: OnlineContext
    ) {
        // Keys missing from the map are skipped without error. Since modules is an EnumMap, and
        // filterKeys keeps its order, modules start in EnumModule declaration order, not in the
        // order of modulesToStart.
        modules.filterKeys { it in modulesToStart }.values.forEach {
            (it as? UIModule)?.apply { this.onlineContext = onlineContext }
            // Each module is connected and then started before the next is touched; the UI module
            // gets onlineContext first so it is already set when connect runs.
            it.connect(params)
            it.start()
        }
    }

    fun disconnectAllModules() {
        modules.values.forEach { it.disconnect() }
    }

    fun destroyResourcesForAllModules() {
        modules.values.forEach {
            it.destroyResources()
        }
    }

    /**
     * Only releases resources; the entries stay in the map, so disconnectAllModules and
     * destroyResourcesForAllModules still reach them.
     */
    fun destroyModuleResources(modulesToDestroy: Collection<EnumModule>) {
        modules.filterKeys { it in modulesToDestroy }.values.forEach {
            it.destroyResources()
        }
    }
    // endregion

    // region Commands
    fun initCommand(msgHandler: IMsgHandler, captureParams: CaptureParams) {
        // First command needed
        commands[EnumCommand.TakePicture] =
            TakePicture(msgHandler, EnumModule.CAMERA.seqModule)
        // The hard casts need a camera module to exist, so createCameraModule must run before
        // initCommand or this line throws.
        commands[EnumCommand.StopFlash] = StopFlash(cameraService = (modules[EnumModule.CAMERA] as CameraModule).cameraService)
        commands[EnumCommand.StartFlash] = StartFlash(cameraService = (modules[EnumModule.CAMERA] as CameraModule).cameraService)
        commands[EnumCommand.AcceptResults] = AcceptResults(msgHandler, EnumModule.UI.seqModule)
        commands[EnumCommand.DeclineResults] = DeclineResults(msgHandler, EnumModule.UI.seqModule)
        commands[EnumCommandInternal.StartColors] = StartColors(msgHandler, EnumModule.UI.seqModule)
        commands[EnumCommandInternal.SkipTutorial] = SkipTutorial(msgHandler, EnumModule.UI.seqModule)
        commands[EnumCommandInternal.ConfirmDialogClick] = ConfirmDialogClick(msgHandler, EnumModule.UI.seqModule)
        commands[EnumCommandInternal.EndColors] = EndColors(msgHandler, EnumModule.UI.seqModule)

        // Gets a null service whenever the camera module does not use Camera1Service.
        commands[EnumCommandInternal.OneShotFocus] = OneShotFocus(
            camera1Service = (modules[EnumModule.CAMERA] as CameraModule).cameraService as? Camera1Service
        )

        commands[EnumCommand.DeclineAdjustCrop] =
            DeclineAdjustCrop(msgHandler, EnumModule.UI.seqModule)
        // isFalconSession is true only for LIVENESS captures; the token is null when the extra
        // parameter is missing or not a String.
        commands[EnumCommandInternal.Back] = Back(
            activity = activity,
            isFalconSession = captureParams.documentType == DocumentType.LIVENESS,
            falconToken = captureParams.getExtraParameterOrDefault(EnumExtraParametersInternal.TOKEN) as? String,
            sdkEnv = Idcheckio.environment
        )

        // Saved so setBackToDefault can restore this Back command after setBackBehavior has
        // replaced it.
        defaultBackCommand = commands[EnumCommandInternal.Back]
        (modules[EnumModule.UI] as? UIModule)?.let { uiModule ->
            commands[EnumCommand.AcceptAdjustCrop] = AcceptAdjustCrop(
                msgHandler,
                EnumModule.UI.seqModule,
                uiModule.viewService
            )

            // Only reached when a UI module exists; every command, AcceptAdjustCrop included, is
            // pushed to it. Without a UI module the map is still filled but AcceptAdjustCrop is
            // never created.
            commands.forEach {
                uiModule.setCommand(it.key, it.value)
            }
        }
    }

    /**
     * The UI module is updated before the map, so if the cast throws because no UI module exists,
     * the map keeps its old command.
     */
    override fun setCommandToUiModule(enum: IEnumCommand, command: Command) {
        (modules[EnumModule.UI] as UIModule).setCommand(enum, command)
        commands[enum] = command
    }

    /**
     * Replaces Back in both the UI module and the map; setBackToDefault undoes it.
     */
    override fun setBackBehavior(backCommand: Command) {
        setCommandToUiModule(EnumCommandInternal.Back, backCommand)
    }

    override fun setBackToDefault() {
        // Before initCommand has run there is no saved Back, so a fresh one is built with
        // isFalconSession false and no token.
        defaultBackCommand?.let { setCommandToUiModule(EnumCommandInternal.Back, it) } ?: setCommandToUiModule(
            EnumCommandInternal.Back, Back(
                activity = activity,
                isFalconSession = false,
                sdkEnv = Idcheckio.environment
            )
        )
    }

    // endregion

    // region Callback
    override fun onIdcheckioInteraction(interaction: IdcheckioInteraction, data: Any?) {
        LoggingService.writeLog("SdkManager", "onIdcheckioInteraction(${interaction.name})", EnumLogLevel.DEBUG)
        // Only the two terminal interactions send the end-of-capture log; an ERROR is logged as
        // fatal first. Other interactions are just forwarded.
        if (interaction in setOf(IdcheckioInteraction.RESULT, IdcheckioInteraction.ERROR)) {

            if (interaction == IdcheckioInteraction.ERROR) {
                EventLogService.useScope {
                    // The cast holds for errors routed through onSdkFailed, which always passes an
                    // ErrorMsg.
                    fatalError(data as ErrorMsg)
                }
            }

            sendEndLog()
        }
        // The listener is called before the view is stopped below, so it sees the result while the
        // session is still up.
        interactionListener?.onIdcheckioInteraction(interaction, data)
            ?: LoggingService.writeLog(
                "SdkManager",
                "You need to give an interface to the sdk to receive the final result of the capture.",
                EnumLogLevel.WARN,
                null
            )

        when (interaction) {
            // Both terminal interactions stop the view as not aborted by the user; other
            // interactions leave it running.
            IdcheckioInteraction.ERROR, IdcheckioInteraction.RESULT -> idcheckioView.stop(userAborted = false)
            else -> { /*do nothing*/
            }
        }
    }

    override fun onCameraError(error: Int) {
        // Each known camera2 error code becomes a DEVICE_ERROR with its own code string and
        // message; any other value, as the else branch shows, is reported as CAMERA_ERROR with an
        // unknown-error message.
        when (error) {
            CameraDevice.StateCallback.ERROR_CAMERA_SERVICE -> onSdkFailed(
                ErrorMsg(
                    IdcheckioErrorCause.DEVICE_ERROR,
                    "ERROR_CAMERA_SERVICE",
                    "An hardware exception occurred while using the camera : " +
                            "Fatal (service)"
                )
            )
            CameraDevice.StateCallback.ERROR_CAMERA_DEVICE -> onSdkFailed(
                ErrorMsg(
                    IdcheckioErrorCause.DEVICE_ERROR,
                    "ERROR_CAMERA_DEVICE",
                    "An hardware exception occurred while using the camera : " +
                            "Fatal (device)"
                )
            )
            CameraDevice.StateCallback.ERROR_CAMERA_IN_USE -> onSdkFailed(
                ErrorMsg(
                    IdcheckioErrorCause.DEVICE_ERROR,
                    "ERROR_CAMERA_IN_USE",
                    "An hardware exception occurred while using the camera : " +
                            "Camera in use"
                )
            )
            CameraDevice.StateCallback.ERROR_MAX_CAMERAS_IN_USE -> onSdkFailed(
                ErrorMsg(
                    IdcheckioErrorCause.DEVICE_ERROR,
                    "ERROR_MAX_CAMERAS_IN_USE",
                    "An hardware exception occurred while using the camera : " +
                            "Maximum cameras in use"
                )
            )
            CameraDevice.StateCallback.ERROR_CAMERA_DISABLED -> onSdkFailed(
                ErrorMsg(
                    IdcheckioErrorCause.DEVICE_ERROR,
                    "ERROR_CAMERA_DISABLED",
                    "An hardware exception occurred while using the camera : " +
                            "Device policy"
                )
            )

            else -> {
                onSdkFailed(
                    ErrorMsg(
                        IdcheckioErrorCause.DEVICE_ERROR,
                        "CAMERA_ERROR",
                        "An hardware exception occurred while using the camera : " +
                                "Unknown error"
                    )
                )
            }
        }
    }

    override fun onCameraDisconnection() {
        // Disconnection is reported like any other failure, through the posted ERROR path.
        onSdkFailed(IdcheckioError.CAMERA_DISCONNECTED.toErrorMsg())
    }

    /**
     * Triggered when the SDK is ended.
     */
    override fun onSdkEnd(result: IdcheckioResult, onlineContext: OnlineContext) {
        // With no listener the result is dropped and the view is stopped directly; otherwise the
        // online context is attached to the result before the RESULT path, which also sends the
        // end log and stops the view.
        mainThreadHandler.post {
            if (interactionListener == null) {
                LoggingService.writeLog(
                    "SdkManager",
                    "You need to give an interface to the sdk to receive the final result of the capture.",
                    EnumLogLevel.WARN
                )

                idcheckioView.stop(false)
            } else {
                result.onlineContext = onlineContext
                onIdcheckioInteraction(IdcheckioInteraction.RESULT, result)
            }
        }
    }

    /**
     * Triggered when the SDK has failed.
     * @param error an [ErrorMsg] representing the error to explain what happen.
     */
    override fun onSdkFailed(error: ErrorMsg) {
        // Posted rather than called directly, so the ERROR path runs on the main thread even when
        // a camera or sequencer thread reports the failure.
        mainThreadHandler.post {
            onIdcheckioInteraction(IdcheckioInteraction.ERROR, error)
        }
    }
    // endregion

    /**
     * Stop the SDK.
     */
    fun stop() {
        // Cleared first so start can run again. The message handler stops before the sequencer and
        // the module resources, while clearVideoDir runs on the calling thread and Idcheckio.stop
        // runs later on the pool.
        isStarted = false
        Idcheckio.msgHandler.stop()
        sequencer.stop()
        modules.values.forEach { it.destroyResources() }
        Idcheckio.clearVideoDir(activity)
        executor.execute { Idcheckio.stop() }
    }

    /**
     * Stop the message handler and the SDK in background, then run [whenDone] on the main thread.
     */
    fun stopAllPipes(whenDone: () -> Unit) {
        // Unlike stop, this leaves isStarted, the sequencer and the modules as they are.
        Idcheckio.msgHandler.stop()
        executor.execute {
            Idcheckio.stop()
            // whenDone runs on the main thread only after Idcheckio.stop has returned on the pool
            // thread.
            mainThreadHandler.post(whenDone)
        }
    }

    fun startNfcManager() {
        // requireNotNull throws IllegalArgumentException when the fragment has no context; the NFC
        // screen receives the sequencer's base capture parameters.
        val intent = NfcManagerActivity.createIntent(requireNotNull(idcheckioView.context), sequencer.baseCaptureParams)
        idcheckioView.startActivity(intent)
    }

    /**
     * Associate the listener to the sdk.
     * This listener can be triggered when an interaction occurred or when the result of the sdk is triggered.
     * @param listener listener to be triggered
     */
    fun setInteractionListener(listener: IdcheckioInteractionInterface) {
        // Replaces any earlier listener; only one listener is held at a time.
        interactionListener = listener
    }

    /**
     * Request an orientation change when a rotation must be performed.
     * @param mustPerformRotation If the rotation to the target orientation must be performed.
     * @param targetOrientation requested orientation to set
     * @param onOrientationChangeDone Callback when orientation change is completed.
     */
    fun changeOrientation(
        mustPerformRotation: Boolean,
        targetOrientation: Orientation,
        onOrientationChangeDone: () -> Unit
    ) {
        // Without a rotation the callback runs at once on the calling thread, so callers get the
        // same continuation either way.
        if (mustPerformRotation) {
            idcheckioView.requestOrientationChange(
                portrait = targetOrientation == Orientation.PORTRAIT,
                onOrientationChangeDone = onOrientationChangeDone
            )
        } else {
            onOrientationChangeDone()
        }
    }

    fun onUploadDone(uri: Uri?) {
        Idcheckio.apply {
            // Raised in this order: hide the tutorial, show the loading card, then hand over the
            // upload result, whose uri may be null.
            msgHandler.raiseMsg(EnumMsg.HIDE_TUTORIAL, null)
            msgHandler.raiseMsg(EnumMsg.SHOW_LOADING_CARD, null)
            msgHandler.raiseMsg(EnumMsg.UPLOAD_RESULT, uri)
        }
    }

    /**
     * Null while the fragment is not attached to an Activity.
     */
    fun getFragmentActivity() = idcheckioView.activity

    /**
     * Throws IllegalArgumentException through requireNotNull when the fragment is not attached.
     */
    fun getApplicationContext(): Context = requireNotNull(idcheckioView.activity).applicationContext

    /**
     * Return the current orientation for the Sdk.
     * @return current orientation
     */
    fun getCurrentOrientation() = idcheckioView.currentOrientation

    /**
     * Return the view needed to instantiate the SDK
     * @return The [IdcheckioView] fragment used
     */
    fun getFragment() = idcheckioView

    /**
     * Return the lifecycle scope
     * @return [LifecycleCoroutineScope] a coroutine scope aware of UI lifecycle
     */
    fun getLifecycleScope() = idcheckioView.lifecycleScope

    /**
     * viewModel of the SDK
     */
    fun viewModel(): SdkViewModel? = (modules[EnumModule.UI] as UIModule).viewModel

    /**
     * Called only from the RESULT and ERROR paths of onIdcheckioInteraction, and uses the injected
     * repository to send the capture-end log.
     */
    private fun sendEndLog() {
        EventLogService.useScope {
            endCaptureAndSendLog(eventRepository)
        }
    }

    /**
     * Returns the Activity given to the constructor, which modules were built with, not the
     * fragment's current Activity.
     */
    fun getActivity() = activity
}

/*
 * Runs a document-capture session inside a fragment. A Builder packs the capture parameters, theme
 * and day/night theme into the fragment arguments, and onCreate unpacks them, creates the
 * SdkManager and locks the activity to the requested orientation. Once the view exists and the
 * orientation matches, onViewReady initializes the SdkManager on the root FrameLayout. A one-shot
 * global layout listener then initializes the sdk views and calls checkStart, which replays any
 * start request that came before initialization or while permissions were pending. stop and the
 * lifecycle callbacks restore the launch orientation and locale and end the session.
 */
package com.welnolin.idcheckio.sdk.component

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import com.welnolin.android.etrace.RemoteTrace
import com.welnolin.idcheckio.sdk.R
import com.welnolin.idcheckio.sdk.bean.CaptureMode
import com.welnolin.idcheckio.sdk.bean.CaptureParams
import com.welnolin.idcheckio.sdk.bean.ConfirmationType
import com.welnolin.idcheckio.sdk.bean.DayNightTheme
import com.welnolin.idcheckio.sdk.bean.DocumentType
import com.welnolin.idcheckio.sdk.bean.EnumExtraParameters
import com.welnolin.idcheckio.sdk.bean.EnumLogLevel
import com.welnolin.idcheckio.sdk.bean.EnumParameters
import com.welnolin.idcheckio.sdk.bean.Extraction
import com.welnolin.idcheckio.sdk.bean.FileSize
import com.welnolin.idcheckio.sdk.bean.IDSubType
import com.welnolin.idcheckio.sdk.bean.IntegrityCheck
import com.welnolin.idcheckio.sdk.bean.Language
import com.welnolin.idcheckio.sdk.bean.OnboardingType
import com.welnolin.idcheckio.sdk.bean.OnlineConfig
import com.welnolin.idcheckio.sdk.bean.OnlineContext
import com.welnolin.idcheckio.sdk.bean.Orientation
import com.welnolin.idcheckio.sdk.bean.Theme
import com.welnolin.idcheckio.sdk.bean.getOrCreateOnlineConfig
import com.welnolin.idcheckio.sdk.interfaces.IdcheckioError
import com.welnolin.idcheckio.sdk.interfaces.IdcheckioInteraction
import com.welnolin.idcheckio.sdk.interfaces.IdcheckioInteractionInterface
import com.welnolin.idcheckio.sdk.interfaces.InitStatus
import com.welnolin.idcheckio.sdk.interfaces.toErrorMsg
import com.welnolin.idcheckio.sdk.manager.SdkManager
import com.welnolin.idcheckio.sdk.service.event.EventCaptureType
import com.welnolin.idcheckio.sdk.service.event.EventLogService
import com.welnolin.idcheckio.sdk.service.log.LoggingService
import com.welnolin.idcheckio.sdk.utils.PICK_IMAGE_REQUEST
import com.welnolin.idcheckio.sdk.utils.PermissionsUtils
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * A fragment class that handles the display of the scanning process.
 */
class IdcheckioView : Fragment(), ViewModelStoreOwner {

    companion object {
        private const val CAPTURE_PARAMS = "CAPTURE_PARAMS"
        private const val THEME = "THEME"
        private const val DAY_NIGHT_THEME = "DAY_NIGHT_THEME"
        private const val TAG = "IdcheckioView"
    }

    /**
     * Created in onCreate and null before that, so parameter setters and listener registration
     * take different paths until then.
     */
    private var sdkManager: SdkManager? = null

    /**
     * Set by onViewReady and cleared by stop; while it is false, startOnlineInternal only records
     * the request for checkStart.
     */
    private var isInitialized = false
    /**
     * Holds the locale that was the default before checkLanguage applied the LANGUAGE extra
     * parameter; stop restores it when it is non-null.
     */
    private var defaultLocale: Locale? = null

    // Config
    private var captureParams = CaptureParams()
    /**
     * Stays null unless the arguments carry a theme, in which case onViewReady substitutes a
     * default Theme.
     */
    private var sdkTheme: Theme? = null
    private var dayNightTheme = DayNightTheme()

    /**
     * Used only by onResume, to run Idcheckio.stop off the calling thread.
     */
    private val executor: ExecutorService = Executors.newCachedThreadPool()

    /**
     * Holds null, 952 or 953. onCreate sets 952 so that the next configuration change can run
     * onViewReady; requestOrientationChange sets 953 so that it can run onOrientationChangeDone.
     * onConfigurationChanged branches on the value and resets it to null once handled.
     */
    private var orientationRequestCode: Int? = null
    /**
     * The activity's requested orientation as it was before onCreate overrode it; stop puts it
     * back outside IPS sessions.
     */
    private var initialOrientation: Int = SCREEN_ORIENTATION_UNSPECIFIED

    /**
     * Night-mode bits of the ui mode, captured at the end of onCreate.
     */
    private var uiModeNightMask: Int? = null
    /**
     * Set when onViewCreated found the orientation not yet applied, so the 952 branch of
     * onConfigurationChanged knows the view exists and may call onViewReady; onViewReady clears
     * it.
     */
    private var isViewReady = false
    /**
     * Set by stop so that onDetach and onResume do not stop a second time.
     */
    private var isStopped = false
    /**
     * Pending-start flag, set when a start arrives before initialization or before permissions are
     * granted; checkStart consumes it once.
     */
    private var startRequested = false

    // Callbacks
    private var idcheckioInteractionInterface: IdcheckioInteractionInterface? = null
    /**
     * One-shot callback from requestOrientationChange, cleared before it is invoked.
     */
    private var onOrientationChangeDone: (() -> Unit)? = null

    /**
     * Context of the latest start request; checkStart replays it, and stop reads ipsSession to
     * decide whether to restore the orientation.
     */
    private var onlineContext: OnlineContext? = null

    /**
     * Returns true if the configuration is good, or false if a new Configuration change has been requested.
     */
    private fun checkConfig(newOrientation: Int): Boolean {
        LoggingService.writeLog(TAG, "checkConfig()", EnumLogLevel.VERBOSE)
        // Compares the orientation lock with the orientation actually applied. For example, a
        // LANDSCAPE lock while the configuration still reports PORTRAIT returns false, meaning a
        // rotation is still on its way. Every other combination returns true, including an
        // UNSPECIFIED lock or a null activity.
        return if (activity?.requestedOrientation == SCREEN_ORIENTATION_LANDSCAPE && newOrientation == Configuration.ORIENTATION_PORTRAIT ||
            activity?.requestedOrientation == SCREEN_ORIENTATION_PORTRAIT && newOrientation == Configuration.ORIENTATION_LANDSCAPE
        ) {
            false // We just made a configuration change. Let the document activity be recreated.
        } else {
            true // The view is ready!
        }
    }

    private fun checkLanguage() {
        // Acts only when the LANGUAGE extra resolves to non-null. It saves the current default
        // locale first, so that stop can restore it, then builds a Locale from the value's
        // toString().
        captureParams.getExtraParameterOrDefault(EnumExtraParameters.LANGUAGE)?.let {
            defaultLocale = Locale.getDefault()
            setLocale(Locale(it.toString()))
        }
    }

    private fun checkStart() {
        LoggingService.writeLog(TAG, "checkStart()", EnumLogLevel.VERBOSE)
        // The flag is cleared before starting, so a second call cannot start twice; both paths
        // that set it store onlineContext first, so requireNotNull holds.
        if (startRequested) {
            startRequested = false
            val onlineContext = requireNotNull(this.onlineContext)
            // IPS requests re-enter startOnlineInternal with the stored context, keeping its
            // ipsSession and onboardingType. Other requests go through startOnline, which copies
            // the context again.
            if (onlineContext.ipsSession) {
                startOnlineInternal(onlineContext)
            } else {
                startOnline(onlineContext)
            }
        }
    }

    private fun copyOnlineContext(onlineContext: OnlineContext?): OnlineContext {
        // Each start works on its own copy, so setting fields here never alters the caller's
        // object. documentUid and taskUid are cleared so that they never carry over; a null input
        // yields a default OnlineContext.
        val context = onlineContext?.copy() ?: OnlineContext()
        context.documentUid = null
        context.taskUid = null
        return context
    }

    private fun doStartOnline(onlineContext: OnlineContext) {
        requireNotNull(sdkManager)

        // Folder uid rule: if the config and the context both carry one and they differ (for
        // example "A" and "B"), an INCOMPATIBLE_PARAMETERS error is sent and nothing starts. If
        // the config has "A" and the context has none, the context takes "A". If the config has
        // none, the context keeps its own.
        val folderUidOnlineConfig = captureParams.getOrCreateOnlineConfig().folderUid
        val folderUidOnlineContext = onlineContext.folderUid

        if (folderUidOnlineConfig != null && folderUidOnlineContext != null && folderUidOnlineConfig != folderUidOnlineContext) {
            sendError(IdcheckioError.INCOMPATIBLE_PARAMETERS, "The folderUID cannot be different in the Online Config and the Online Context.")
            return
        }

        if (folderUidOnlineConfig != null) {
            onlineContext.folderUid = folderUidOnlineConfig
        }

        EventLogService.useScope {
            it.onlineContext(onlineContext)
            onlineContext.folderUid?.let { folderUid ->
                it.cisFolderUid(folderUid)
            }
        }
        // The requireNotNull at the top has already thrown if the manager was missing.
        sdkManager!!.start(captureParams, onlineContext)
    }

    private fun isReadyToStart(): Boolean {
        // When permissions are missing, the start is remembered and onRequestPermissionsResult
        // calls checkStart once they are granted.
        if (!PermissionsUtils.checkAndRequestPermissions(this)) {
            startRequested = true
            return false
        }

        if (sdkManager?.isStarted == true) {
            sendError(IdcheckioError.ALREADY_RUNNING, "The idcheckio sdk is already running")
            return false
        }

        return true
    }

    private fun nightMask(): Int {
        // Keeps only the night-mode bits of uiMode, dropping the type bits.
        return requireContext().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
    }

    @SuppressLint("ResourceType")
    private fun onViewReady() {
        LoggingService.writeLog(TAG, "onViewReady()", EnumLogLevel.VERBOSE)
        // A null context means the fragment is not attached; nothing is initialized and
        // isInitialized stays false.
        if (context != null) {
            if (sdkTheme == null) {
                sdkTheme = Theme()
            }

            view?.keepScreenOn = true // Prevents screen from getting off.

            // Init SdkManager
            sdkManager?.init(view as FrameLayout, sdkTheme!!, dayNightTheme, captureParams.overrideWordings)

            // Init UI
            isInitialized = true
            // Cleared so that a later configuration change does not run onViewReady a second time.
            isViewReady = false

            // Then handle the recently initialized view once the GUI is created
            view?.viewTreeObserver?.addOnGlobalLayoutListener(GlobalMainLayoutListener(this))
        }
    }

    private fun sendError(idcheckioError: IdcheckioError, msg: String) {
        // The error is recorded as fatal in the event log and then passed to the listener through
        // sdkManager; when sdkManager is null, only the event log receives it.
        val errorMsg = idcheckioError.toErrorMsg(msg)
        EventLogService.useScope {
            it.fatalError(errorMsg)
        }
        sdkManager?.onIdcheckioInteraction(IdcheckioInteraction.ERROR, errorMsg)
    }

    private fun setInteractionListenerInternal(listener: IdcheckioInteractionInterface) {
        // Before onCreate the listener is only stored; onCreate forwards it once the manager
        // exists.
        if (sdkManager != null) {
            sdkManager!!.setInteractionListener(listener)
        } else {
            idcheckioInteractionInterface = listener
        }
    }

    private fun setLocale(languageLocale: Locale) {
        // Changes both the process default locale and the resources configuration, then sets the
        // view's layout direction from the locale, for example right-to-left for Arabic.
        Locale.setDefault(languageLocale)
        val config = Configuration()
        config.setLocale(languageLocale)
        context?.let {
            @Suppress("DEPRECATION")
            it.resources.updateConfiguration(config, it.resources.displayMetrics)
        }
        view?.layoutDirection = TextUtils.getLayoutDirectionFromLocale(languageLocale)
    }

    private fun startOnlineInternal(context: OnlineContext,
                                    isIpsSession: Boolean? = null,
                                    onboardingType: OnboardingType? = null) {
        // The context is stored before the initialization check so that checkStart can replay this
        // exact request.
        this.onlineContext = context

        // Null arguments leave the context's own values in place, which is how a replay from
        // checkStart keeps ipsSession and onboardingType.
        if (isIpsSession != null) {
            onlineContext?.ipsSession = isIpsSession
        }

        if (onboardingType != null) {
            onlineContext?.onboardingType = onboardingType
        }
        
        // Before onViewReady has run, the request is only recorded; GlobalMainLayoutListener later
        // calls checkStart.
        if (!isInitialized) {
            startRequested = true
            return
        }

        // Event details are recorded on every attempt that gets past initialization, so a start
        // delayed by permissions records them again when it is replayed.
        if (this.onlineContext?.ipsSession == true) {
            EventLogService.useScope { it.captureType(EventCaptureType.IPS) }
        } else {
            EventLogService.useScope { it.captureType(EventCaptureType.SCAN_ONLINE) }
        }
        EventLogService.useScope {
            it.documentType(captureParams.documentType)
                .deviceModel()
                .onlineContext(context)
                .clientId(Idcheckio.clientId)
                .deviceSettings(this@IdcheckioView.requireContext())
        }

        // A false result has already either sent an error or queued the start behind the
        // permission request.
        if (!isReadyToStart()) {
            return
        }

        // The language switch happens only once permissions are granted and no session is running.
        checkLanguage()

        // Check if SDK is initialized and activated.
        when (Idcheckio.initStatus) {
            // SUCCESS starts at once; WAITING_FOR_RESTART restarts the sdk API and then starts;
            // STOPPING and every other status only send an error.
            InitStatus.SUCCESS -> {
                // Start directly the session.
                doStartOnline(context)
            }
            InitStatus.WAITING_FOR_RESTART -> {
                Idcheckio.startOrRestartSdkApi(true)
                doStartOnline(context)
            }
            InitStatus.STOPPING -> {
                // SDK is stopping, wait before sending any new commands
                sendError(IdcheckioError.STOPPING_IN_PROGRESS, "The idcheckiosdk is stopping. Please try again later.")
            }
            else -> {
                // Not started and not activated. Tell user to activate the sdk first.
                LoggingService.writeLog(TAG, "IdcheckioView is not initialized. Please take a look at Idcheckio.", EnumLogLevel.WARN)
                sendError(IdcheckioError.NOT_ACTIVATED, "The idcheckiosdk is not activated. Look at Idcheckio.activate(...)")
            }
        }
    }

    /**
     * Allows to add automatically a new optional [key] or replace it if already existing.
     */
    internal fun addExtraParameters(key: EnumExtraParameters, value: Any) {
        // Parameters can change only while a manager exists and is not started. This includes the
        // window before start is called; otherwise an ALREADY_RUNNING error is sent and a warning
        // is logged.
        if (sdkManager != null && !sdkManager!!.isStarted) {
            captureParams.addExtraParameter(key, value)
        } else {
            sendError(IdcheckioError.ALREADY_RUNNING, "You can't change parameters when the sdk is started. Change them before calling the IdcheckioView.start() method.")
            LoggingService.writeLog(TAG, "You can't change parameters when the sdk is started. Change them before calling the IdcheckioView.start() method.", EnumLogLevel.WARN)
        }
    }

    /**
     * Allows to add automatically a new mandatory [params] or to replace an existing one.
     */
    internal fun addParameters(params: EnumParameters, value: Any) {
        // Same gate as addExtraParameters, applied to the mandatory parameters.
        if (sdkManager != null && !sdkManager!!.isStarted) {
            captureParams.addParameter(params, value)
        } else {
            sendError(IdcheckioError.ALREADY_RUNNING, "You can't change parameters when the sdk is started. Change them before calling the IdcheckioView.start() method.")
            LoggingService.writeLog(TAG, "You can't change parameters when the sdk is started. Change them before calling the IdcheckioView.start() method.", EnumLogLevel.WARN)
        }
    }

    internal val currentOrientation: Orientation
        get() {
            // Follows the requested orientation lock rather than the measured screen. A detached
            // fragment, an UNSPECIFIED lock and any other non-landscape value all give PORTRAIT.
            val activity = activity ?: return Orientation.PORTRAIT
            return when (activity.requestedOrientation) {
                SCREEN_ORIENTATION_LANDSCAPE -> Orientation.LANDSCAPE
                else -> Orientation.PORTRAIT
            }
        }

    // ------------------------------------
    // Overridden callbacks
    // ------------------------------------
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Handles the image picker's result. RESULT_OK passes the picked Uri on, or null when no
        // data came back. Any other result code ends the session and leaves the screen.
        if (requestCode == PICK_IMAGE_REQUEST) {
            var selectedImageUri: Uri? = null
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    selectedImageUri = data.data
                }
                sdkManager?.onUploadDone(selectedImageUri)
            } else {
                stop()
                requireActivity().onBackPressed() // Manually let the user go back.
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        LoggingService.writeLog(TAG, "onConfigurationChanged", EnumLogLevel.VERBOSE)
        LoggingService.writeLog(TAG, "${newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK} : ${requireContext().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK} ", EnumLogLevel.DEBUG)

        super.onConfigurationChanged(newConfig)

        // Each branch acts only once checkConfig confirms that the applied orientation matches the
        // lock; until then the code stays set for the next change.
        when (orientationRequestCode) {
            // The initial lock from onCreate. onViewReady runs here only if onViewCreated has
            // already deferred it; otherwise onViewCreated calls it itself.
            952 -> {
                if (checkConfig(newConfig.orientation) && isViewReady) {
                    orientationRequestCode = null
                    onViewReady()
                }
            }
            // The callback and the code are cleared before invoking, so the callback can call
            // requestOrientationChange again without its new state being wiped.
            953 -> {
                // We need to change the orientation lock to be able to keep the requested orientation intact.
                if (checkConfig(newConfig.orientation)) {
                    requireNotNull(onOrientationChangeDone) {
                        throw IllegalArgumentException("The orientation callback is null! Abnormal.")
                    }
                    val callback = onOrientationChangeDone!!
                    onOrientationChangeDone = null
                    orientationRequestCode = null
                    callback.invoke()
                }
            }
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        // requireActivity throws if the fragment is not attached, so the activity reference is
        // taken even before super.onCreate.
        val context = requireActivity()

        LoggingService.writeLog(TAG, "onCreate()", EnumLogLevel.VERBOSE)
        super.onCreate(savedInstanceState)

        // Being restored while the sdk reports NOT_STARTED means the session state was lost, so
        // the fragment backs out of the screen.
        if (savedInstanceState != null && Idcheckio.initStatus == InitStatus.NOT_STARTED) {
            // This lets us avoid having the view to be destroyed and replaced by a new one (onCreateView + onViewCreated, etc...)
            // And after the restore is complete, simply go back to leave the sdk activity, and reinit the sdk outside the View
            requireActivity().onBackPressed()
        }

        // Init Dagger
        Idcheckio.checkAndInitDagger(context)

        // Init Manager for App
        sdkManager = SdkManager(context, this)

        arguments?.let { bundle ->
            (bundle.getSerializable(CAPTURE_PARAMS) as? CaptureParams)?.let { captureParams = it }

            bundle.getParcelable<Theme>(THEME)?.let { sdkTheme = it }

            bundle.getParcelable<DayNightTheme>(DAY_NIGHT_THEME)?.let { dayNightTheme = it }
        }

        // Defined via the Builder
        idcheckioInteractionInterface?.let {
            setInteractionListenerInternal(it)
        }
        idcheckioInteractionInterface = null // Clear the interface after having transmitted it to the SdkManager.

        initialOrientation = context.requestedOrientation // Keep in memory the orientation provided when launching the view!
        // The ORIENTATION parameter must resolve to an Orientation, or this cast throws.
        val requestedOrientation = captureParams.getParameterOrDefault(EnumParameters.ORIENTATION) as Orientation

        // Set the right requested orientation. Be it for initialisation, but also for further configuration changes.
        orientationRequestCode = 952
        context.requestedOrientation = when (requestedOrientation) {
            Orientation.PORTRAIT -> SCREEN_ORIENTATION_PORTRAIT
            Orientation.LANDSCAPE -> SCREEN_ORIENTATION_LANDSCAPE
        }
        uiModeNightMask = nightMask()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        LoggingService.writeLog(TAG, "onCreateView()", EnumLogLevel.VERBOSE)

        // onViewReady later casts this root to FrameLayout.
        return inflater.inflate(R.layout.idcheckio_sdk_root_view, container, false) // No need for savedInstanceState
    }

    override fun onDetach() {
        LoggingService.writeLog(TAG, "onDetach()", EnumLogLevel.VERBOSE)
        LoggingService.writeLog(TAG, "Stopping SDK", EnumLogLevel.INFO)
        // isStopped prevents a second stop when stop has already run from onResume,
        // onActivityResult or the caller.
        if (!isStopped) {
            stop()
        }

        super.onDetach()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // When permissions are granted, any start that isReadyToStart queued is replayed;
        // otherwise a MISSING_PERMISSIONS error is sent.
        if (PermissionsUtils.verifyPermissions(requestCode, permissions, grantResults)) {
            checkStart()
        } else {
            sendError(IdcheckioError.MISSING_PERMISSIONS, "Some permissions have not been accepted.")
        }
    }

    override fun onResume() {
        super.onResume()
        LoggingService.writeLog(TAG, "onResume()", EnumLogLevel.VERBOSE)
        // activity is no longer valid, don't do anything!
        // This could happen if the view is finished, onResume will not cleanly be called before the end
        // of the activity, so we need to kill the activity now
        val isContextStillActive = sdkManager?.let {
            if (it.shouldSdkManagerBeStarted) {
                it.isStarted
            } else {
                true
            }
        } ?: false

        LoggingService.writeLog(TAG, "isContextStillActive = $isContextStillActive", EnumLogLevel.DEBUG)
        // Stops the fragment and the message handler, then clears the video directory.
        // Idcheckio.stop runs on the executor, and the activity is left.
        if (!isContextStillActive && !isStopped) {
            // stop Idcheckio
            // stop msg handler
            stop()
            Idcheckio.msgHandler.stop()
            val context = requireContext()
            Idcheckio.clearVideoDir(context)
            executor.execute {
                Idcheckio.stop()
            }
            // App context is dead.
            // kill the activity
            requireActivity().onBackPressed()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // With any saved state, savedInstanceState is non-null on recreation, and onCreate and
        // onViewStateRestored use that to back out.
        outState.putBoolean("SAVED", true)

        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        LoggingService.writeLog(TAG, "onViewCreated", EnumLogLevel.VERBOSE)

        context?.let {
            // If the lock already matches, initialization runs now; otherwise isViewReady lets the
            // 952 branch of onConfigurationChanged run it after the rotation.
            if (checkConfig(it.resources.configuration.orientation)) { // Make sure we also initialize the sdkManager if the orientation is already good
                onViewReady()
            } else {
                // We are not ready yet. orientationRequestCode is already set. onViewReady will be called on receiving the onConfigChanged callback.
                isViewReady = true
            }
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        // Any restored view state makes the fragment leave rather than rebuild a session.
        if (savedInstanceState != null) {
            requireActivity().onBackPressed()
        }
        super.onViewStateRestored(savedInstanceState)
    }

    /**
     * Set the requested orientation for [IdcheckioView]. The [onOrientationChangeDone] function is
     * called once the requested orientation change is done. This function is not called if the
     * new orientation is the same as the current one.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    internal fun requestOrientationChange(portrait: Boolean, onOrientationChangeDone: () -> Unit) {
        // The callback and code 953 are stored before the lock changes, so the resulting
        // configuration change runs the callback. With no activity, nothing changes and the
        // callback stays pending.
        this.onOrientationChangeDone = onOrientationChangeDone
        orientationRequestCode = 953
        activity?.requestedOrientation = if (portrait) {
            SCREEN_ORIENTATION_PORTRAIT
        } else {
            SCREEN_ORIENTATION_LANDSCAPE
        }
    }

    /**
     * Sets the document type to capture. Sends an error if the sdk is already started.
     */
    fun setDocumentType(documentType: DocumentType) {
        // Same gate as addParameters, but the error goes straight to the manager's listener
        // without a fatal event-log entry, and nothing is reported when the manager is null.
        if (sdkManager != null && !sdkManager!!.isStarted) {
            captureParams.documentType = documentType
        } else {
            sdkManager?.onIdcheckioInteraction(
                IdcheckioInteraction.ERROR,
                IdcheckioError.ALREADY_RUNNING.toErrorMsg("You can't change parameters when the sdk is started. Change them before calling the IdcheckioView.start() method.")
            )
            LoggingService.writeLog(TAG, "You can't change parameters when the sdk is started. Change them before calling the IdcheckioView.start() method.", EnumLogLevel.WARN)
        }
    }

    /**
     * Use this method to set an interaction listener created after onCreate().
     */
    fun setInteractionListener(listener: IdcheckioInteractionInterface) {
        setInteractionListenerInternal(listener)
    }

    /**
     * Starts the Idcheckio sdk session with the parameters using the network
     */
    @JvmOverloads
    fun startOnline(onlineContext: OnlineContext? = null) {
        // The caller's context is copied, so its documentUid and taskUid are left untouched.
        startOnlineInternal(copyOnlineContext(onlineContext))
    }

    /**
     * Starts the Idcheckio sdk with the IPS session.
     */
    internal fun startOnlineIps(onlineContext: OnlineContext? = null, onboardingType: OnboardingType) {
        // Forces ipsSession to true on the copy and attaches the onboarding type.
        startOnlineInternal(copyOnlineContext(onlineContext), true, onboardingType)
    }

    /**
     * Stops the Idcheckio sdk session.
     */
    fun stop(userAborted: Boolean = false) {
        // During an IPS session the current orientation lock is kept; otherwise the launch
        // orientation comes back.
        val context = this.onlineContext
        if (context == null || !context.ipsSession) {
            activity?.requestedOrientation = initialOrientation
        }

        defaultLocale?.let {
            setLocale(it)
        }
        // viewModelStore throws IllegalStateException once the fragment is detached; that case is
        // only logged.
        try {
            viewModelStore.clear()
        } catch (exception: IllegalStateException) {
            LoggingService.writeLog(TAG, "viewModelStore can't be cleared, it has been detached.", EnumLogLevel.DEBUG)
        }
        // Set before the early return, so lifecycle callbacks do not stop again even when no
        // session was running.
        isStopped = true
        // A manager that exists but is not started ends here. A null manager fails this check and
        // goes on to reset the parameters.
        if (sdkManager != null && !sdkManager!!.isStarted) {
            // The sdk is not started: nothing more to stop.
            return
        } else if (userAborted) {
            RemoteTrace.trace("[ABORT] User aborted the session")
        }
        // Clear capture parameters.
        captureParams = CaptureParams()
        isInitialized = false
        sdkManager?.stop()
    }

    class Builder {
        /**
         * Setters write into this CaptureParams, and build serializes it into the fragment
         * arguments; the listener is put on the fragment instance instead of the Bundle.
         */
        private var captureParams = CaptureParams()
        private var listener: IdcheckioInteractionInterface? = null
        private var theme: Theme? = null
        private var dayNightTheme: DayNightTheme? = null
        private val arguments = Bundle()

        fun adjustCrop(adjust: Boolean): Builder {
            captureParams.addExtraParameter(EnumExtraParameters.ADJUST_CROP, adjust)
            return this
        }

        fun build(): IdcheckioView {
            arguments.putSerializable(CAPTURE_PARAMS, captureParams)
            theme?.let {
                arguments.putParcelable(THEME, it)
            }
            dayNightTheme?.let {
                arguments.putParcelable(DAY_NIGHT_THEME, it)
            }
            // The listener goes into a field that onCreate forwards to the SdkManager and then
            // clears.
            val docFragment = IdcheckioView()
            docFragment.idcheckioInteractionInterface = listener
            docFragment.arguments = arguments

            return docFragment
        }

        fun captureMode(captureMode: CaptureMode): Builder {
            captureParams.addExtraParameter(EnumExtraParameters.CAPTURE_MODE, captureMode)

            return this
        }

        /**
         * Returns the live object, so changes made to it apply to the next build.
         */
        fun captureParams(): CaptureParams {
            return captureParams
        }

        fun confirmAbort(confirmAbort: Boolean): Builder {
            captureParams.addExtraParameter(EnumExtraParameters.CONFIRM_ABORT, confirmAbort)
            return this
        }

        fun confirmType(confirmationType: ConfirmationType): Builder {
            captureParams.addParameter(EnumParameters.CONFIRM_TYPE, confirmationType)
            return this
        }

        fun dayNightTheme(dayNightTheme: DayNightTheme): Builder {
            this.dayNightTheme = dayNightTheme
            return this
        }

        fun docLiveness(docLiveness: Boolean): Builder {
            // Reads the current INTEGRITY_CHECK, or its default, and replaces it with a copy where
            // only docLiveness changes, so this combines with readEmrtd in either order. A later
            // integrityCheck call replaces both.
            val integrityCheckParams = captureParams.getParameterOrDefault(EnumParameters.INTEGRITY_CHECK) as IntegrityCheck
            captureParams.addParameter(EnumParameters.INTEGRITY_CHECK, integrityCheckParams.copy(docLiveness = docLiveness))
            return this
        }

        fun docType(documentType: DocumentType): Builder {
            captureParams.documentType = documentType
            return this
        }

        fun extraParameter(key: EnumExtraParameters, value: Any): Builder {
            captureParams.addExtraParameter(key, value)
            return this
        }

        fun idSubTypes(idSubtypes: List<IDSubType>): Builder {
            captureParams.idSubTypes = idSubtypes
            return this
        }

        fun integrityCheck(integrityCheck: IntegrityCheck): Builder {
            captureParams.addParameter(EnumParameters.INTEGRITY_CHECK, integrityCheck)
            return this
        }

        fun language(language: Language): Builder {
            captureParams.addExtraParameter(EnumExtraParameters.LANGUAGE, language)
            return this
        }

        fun listener(listener: IdcheckioInteractionInterface): Builder {
            this.listener = listener
            return this
        }

        fun manualButtonTimer(delay: Int): Builder {
            captureParams.addExtraParameter(EnumExtraParameters.MANUAL_BUTTON_TIMER, delay)
            return this
        }

        fun maxPictureFilesize(fileSize: FileSize): Builder {
            captureParams.addExtraParameter(EnumExtraParameters.MAX_PICTURE_FILESIZE, fileSize)
            return this
        }

        fun onlineConfig(onlineConfig: OnlineConfig): Builder {
            captureParams.addParameter(EnumParameters.ONLINE_CONFIG, onlineConfig)
            return this
        }

        fun orientation(orientation: Orientation): Builder {
            captureParams.addParameter(EnumParameters.ORIENTATION, orientation)
            return this
        }

        fun overrideWordings(wordings: Map<String, String>) : Builder {
            captureParams.overrideWordings = wordings
            return this
        }

        fun parameter(key: EnumParameters, value: Any): Builder {
            captureParams.addParameter(key, value)
            return this
        }

        fun primaryColor(primaryColor: Int): Builder {
            // Replaces any theme with one built from primaryColor alone; whichever of this and
            // theme() is called last wins.
            theme = Theme(primaryColor = primaryColor)
            return this
        }

        fun readEmrtd(readEmrtd: Boolean): Builder {
            // Like docLiveness, this copies the current integrity check and changes only
            // readEmrtd.
            val integrityCheckParams = captureParams.getParameterOrDefault(EnumParameters.INTEGRITY_CHECK) as IntegrityCheck
            captureParams.addParameter(EnumParameters.INTEGRITY_CHECK, integrityCheckParams.copy(readEmrtd = readEmrtd))
            return this
        }

        fun sideOneExtraction(sideOneExtraction: Extraction): Builder {
            captureParams.addParameter(EnumParameters.SIDE_1_EXTRACTION, sideOneExtraction)
            return this
        }

        fun sideTwoExtraction(sideTwoExtraction: Extraction): Builder {
            captureParams.addParameter(EnumParameters.SIDE_2_EXTRACTION, sideTwoExtraction)
            return this
        }

        fun theme(theme: Theme): Builder {
            this.theme = theme
            return this
        }

        fun useHd(useHd: Boolean): Builder {
            captureParams.addParameter(EnumParameters.USE_HD, useHd)
            return this
        }
    }

    /**
     * Removes itself after the first global layout, then initializes the sdk views and
     * starts a pending session if any.
     */
    private class GlobalMainLayoutListener(idcheckioView: IdcheckioView) : ViewTreeObserver.OnGlobalLayoutListener {
        val idcheckioView: IdcheckioView

        init {
            this.idcheckioView = idcheckioView
        }

        override fun onGlobalLayout() {
            // Removing itself first means later layout passes never repeat view initialization or
            // the pending start.
            idcheckioView.view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            // Init UI
            idcheckioView.sdkManager?.initView()
            // Then start the session if one was requested
            idcheckioView.checkStart()
        }
    }
}

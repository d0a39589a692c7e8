package com.welnolin.idcheckio.sdk.component

import android.app.Activity
import android.app.Application
import android.content.Context
import com.welnolin.android.etrace.RemoteTrace
import com.welnolin.android.sdkapi.ComponentType
import com.welnolin.android.sdkapi.SdkApi
import com.welnolin.android.sdkapi.SdkPipe
import com.welnolin.idcheckio.di.DaggerSdkAppComponent
import com.welnolin.idcheckio.di.SdkAppComponent
import com.welnolin.idcheckio.di.SdkAppModule
import com.welnolin.idcheckio.gateway.network.interceptor.BaseUrlInterceptor
import com.welnolin.idcheckio.sdk.bean.EnumLogLevel
import com.welnolin.idcheckio.sdk.bean.Framework
import com.welnolin.idcheckio.sdk.bean.License
import com.welnolin.idcheckio.sdk.bean.OnboardingCustomization
import com.welnolin.idcheckio.sdk.bean.SdkEnvironmentInternal
import com.welnolin.idcheckio.sdk.handler.IMsgHandler
import com.welnolin.idcheckio.sdk.handler.MsgHandler
import com.welnolin.idcheckio.sdk.interfaces.ErrorMsg
import com.welnolin.idcheckio.sdk.interfaces.IdcheckioCallback
import com.welnolin.idcheckio.sdk.interfaces.IdcheckioError
import com.welnolin.idcheckio.sdk.interfaces.InitStatus
import com.welnolin.idcheckio.sdk.interfaces.PreloadStatus
import com.welnolin.idcheckio.sdk.interfaces.result.ips.OnboardingResultCallback
import com.welnolin.idcheckio.sdk.interfaces.toErrorMsg
import com.welnolin.idcheckio.sdk.manager.ips.OnboardingManager
import com.welnolin.idcheckio.sdk.module.EnumModule
import com.welnolin.idcheckio.sdk.service.activation.ActivationService
import com.welnolin.idcheckio.sdk.service.activation.TokenParsingFailed
import com.welnolin.idcheckio.sdk.service.log.LoggingService
import com.welnolin.idcheckio.sdk.utils.ConfigUtils
import com.welnolin.idcheckio.sdk.utils.ResourcesUtilsKt
import com.welnolin.idcheckio.sdk.utils.extension.exhaustive
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Main class for the SDK.
 *
 */
object Idcheckio {

    /* region Private Variables */

    private const val TAG = "Idcheckio"

    /**
     * Set by setExternalCredentials and cleared by resetExternalCredentials.
     */
    internal var accessToken: String? = null
    internal var realm: String? = null

    private var callback: IdcheckioCallback? = null
    internal lateinit var activationService: ActivationService

    internal lateinit var sdkAppComponent: SdkAppComponent

    @JvmStatic
    var initStatus = InitStatus.NOT_STARTED
        internal set
    private var preloadStatus = PreloadStatus.NOT_DONE
    /**
     * Set by activate so that the end of preload starts the SDK API.
     */
    private var startOnPreloadDone = false
    internal var msgHandler: IMsgHandler = MsgHandler()
    internal var environment = SdkEnvironmentInternal.PROD

    private var cameraPipe: SdkPipe? = null
    private var devicePipe: SdkPipe? = null
    private var sensorPipe: SdkPipe? = null
    private var uiPipe: SdkPipe? = null
    private var networkPipe: SdkPipe? = null
    private var nfcPipe: SdkPipe? = null

    internal var isExtractDataNeeded = false

    var framework: Framework? = null

    /**
     * Feature managers
     */

    private val onboardingManager = OnboardingManager()

    /* endregion */

    /* region Exposed Public Functions */

    internal fun checkAndInitDagger(activity: Activity) {
        if (!checkDagger()) {
            initDagger(activity.application)
        }
    }

    /**
     * Activates the SDK using the token provided in order to intialize it.
     *
     * @param idToken The [License] as a string
     * @param context The application context as Android [Context].
     * @param callback The [IdcheckioCallback] as a callback, in order to get the result of at the end of the initialization.
     * @param extractData A [Boolean] that indicates if the data extraction is needed (default is true).
     */
    @JvmStatic
    fun activate(idToken: String, context: Context, callback: IdcheckioCallback, extractData: Boolean = true) {
        val parsingTokenResult = try {
            ActivationService.getLicenseFromToken(idToken)
        } catch (parsingError: TokenParsingFailed) {
            // Any token that cannot be parsed resets the status to NOT_STARTED, even if the SDK
            // was running before. The failure is reported on the main thread.
            this.initStatus = InitStatus.NOT_STARTED
            CoroutineScope(Dispatchers.Main).launch {
                callback.onInitEnd(
                    false,
                    IdcheckioError.PARSING_TOKEN_FAILED.toErrorMsg("Your license seems to not be configured correctly, please contact the CSM team.")
                )
            }
            return
        }
        if (parsingTokenResult.environment == null) {
            this.initStatus = InitStatus.NOT_STARTED
            CoroutineScope(Dispatchers.Main).launch {
                callback.onInitEnd(
                    false,
                    IdcheckioError.PARSING_ENVIRONMENT_FAILED.toErrorMsg("Your license seems to not be configured with a good environment, please contact the CSM team.")
                )
            }
            return
        }

        // A call made while activation is already PENDING is dropped without a word: the new
        // callback is never stored and never receives onInitEnd.
        if (this.initStatus != InitStatus.PENDING) {
            // When the SDK is already running, stopped or stopping with the same environment,
            // client ID and client secret, success is reported at once and no new activation is
            // started.
            if (this.initStatus in listOf(
                    InitStatus.SUCCESS,
                    InitStatus.WAITING_FOR_RESTART,
                    InitStatus.STOPPING
                ) && !checkIfLicenseHaveChanged(parsingTokenResult)
            ) {
                CoroutineScope(Dispatchers.Main).launch {
                    callback.onInitEnd(true)
                }
                return
            }

            // The non-null assertion holds because a null environment returned earlier. valueOf
            // throws if the license environment name has no matching SdkEnvironmentInternal
            // constant.
            this.environment = SdkEnvironmentInternal.valueOf(parsingTokenResult.environment!!.name)
            this.callback = callback
            this.initStatus = InitStatus.PENDING
            // The component is built only once per process. Later activations refresh only the
            // base URL, since the environment may have changed.
            if (!checkDagger()) {
                initDagger(context.applicationContext as Application)
            } else {
                BaseUrlInterceptor.updateBaseUrl()
            }
            // Load the native library if preload has not done it yet
            if (preloadStatus == PreloadStatus.NOT_DONE) {
                // Repeated System.loadLibrary calls with the same name are ignored, so loading
                // here and again in preload is harmless.
                System.loadLibrary("idcheckiosdk")
            }

            this.activationService = ActivationService()
            // This block runs after activation succeeds. When preload has not run, it is started
            // here. When preload is in progress, the flag makes earlyInit start the SDK API when
            // it finishes. When preload is done, the API starts right away.
            this.activationService.activate(parsingTokenResult, callback, context) {
                when (preloadStatus) {
                    PreloadStatus.NOT_DONE -> {
                        startOnPreloadDone = true
                        preload(context, extractData)
                    }
                    PreloadStatus.IN_PROGRESS -> {
                        startOnPreloadDone = true
                    }
                    PreloadStatus.DONE -> {
                        startSdkApi(context)
                    }
                }.exhaustive
            }
        }
    }

    /**
     * This function can be called before the activation and will allow to do at "early-stage"
     *
     * @param context The application context as Android [Context].
     * @param extractData A [Boolean] that indicates if the data extraction is needed (default is true)
     */
    @JvmStatic
    fun preload(context: Context, extractData: Boolean = true) {
        // Preload runs at most once per process. The status is set to IN_PROGRESS before the
        // native work, so a later activate waits for earlyInit instead of starting the API itself.
        if (preloadStatus == PreloadStatus.NOT_DONE) {
            // Mark preload as started before loading the library
            preloadStatus = PreloadStatus.IN_PROGRESS
            System.loadLibrary("idcheckiosdk")

            // Set preload parameter
            isExtractDataNeeded = extractData
            // isExtractDataNeeded is set above and read here. If preload ran first, the
            // extractData passed to activate has no effect.
            earlyInit(context)
        }
    }

    @JvmStatic
    internal fun resetExternalCredentials() {
        accessToken = null
        realm = null
    }

    @JvmStatic
    fun setExternalCredentials(accessToken: String, realm: String = "") {
        setCredentials(accessToken = accessToken, realm = realm)
    }

    /**
     * To start the Onboarding process
     *
     * @param context The application context as Android [Context].
     * @param folderUid The folder UID
     * @param resultCallback The Callback to implement in order to get the result of the Onboarding process.
     * @param onboardingCustomization The SDK customization parameters, see [OnboardingCustomization].
     * @param externalToken An optional external token.
     */
    @JvmStatic
    fun startOnboarding(
        context: Context,
        folderUid: String,
        resultCallback: OnboardingResultCallback,
        onboardingCustomization: OnboardingCustomization? = null,
        externalToken: String? = null
    ) {
        LoggingService.writeLog(
            TAG,
            "startOnboarding(folderUid=$folderUid, hasExternalToken=${externalToken != null})",
            EnumLogLevel.DEBUG
        )
        onboardingManager.startOnboarding(
            context,
            folderUid,
            externalToken,
            resultCallback,
            onboardingCustomization
        )
    }

    @JvmStatic
    fun stop() {
        // stop only acts on a running SDK. WAITING_FOR_RESTART lets a later activate with the same
        // license report success without activating again.
        CoroutineScope(Dispatchers.Main).launch {
            if (initStatus == InitStatus.SUCCESS) {
                initStatus = InitStatus.STOPPING
                SdkApi.stop()
                initStatus = InitStatus.WAITING_FOR_RESTART
            }
        }
    }

    /* endregion */

    /* region Private Functions */

    /**
     * Get the actual version of SDK.
     * If the SDK was activated, the core version is appended.
     * If the SDK was not activated only the version will be return.
     */
    val sdkVersion: String
        /**
         * The result is "8.0.5" before any activation and "8.0.5 (Core <coreVersion>)" after.
         */
        @JvmStatic
        get() = "8.0.5" +
                if (!::activationService.isInitialized) "" else " (Core ${ConfigUtils.coreVersion()})"

    /**
     * Init ends.
     *
     * @param success The success status
     * @param error The [ErrorMsg]
     */
    private fun initEnd(success: Boolean, error: ErrorMsg? = null) {
        LoggingService.writeLog(
            TAG,
            "initEnd(initStatus=$initStatus, success=$success)",
            EnumLogLevel.DEBUG
        )
        // Init results always reach the callback on the main thread. If no callback was stored,
        // nothing is reported.
        CoroutineScope(Dispatchers.Main).launch {
            this@Idcheckio.callback?.onInitEnd(success, error)
        }
    }

    private fun isMsgHandlerStarted(): Boolean = msgHandler.isStarted()

    /** Early native initialization; starts the SDK API if the activation is waiting for it */
    private fun earlyInit(context: Context) {
        // This blocks until the native early init returns. The API is started only if activation
        // already asked for it through startOnPreloadDone.
        SdkApi.earlyInit(ResourcesUtilsKt.getResourcesPath(context), isExtractDataNeeded)
        preloadStatus = PreloadStatus.DONE
        if (startOnPreloadDone) {
            startSdkApi(context)
        }
    }

    private fun startSdkApi(context: Context) {
        LoggingService.writeLog(
            TAG,
            "startSdkApi(initStatus=$initStatus)",
            EnumLogLevel.DEBUG
        )

        try {
            // Trace and crash-dump setup is skipped when the status is WAITING_FOR_RESTART.
            if (initStatus != InitStatus.WAITING_FOR_RESTART) {
                val zmqTrace = RemoteTrace()
                zmqTrace.setTraceLevel(RemoteTrace.TracePointType.Text, 4)

                // Filter trace for some file
                val sensorExcludeString = "Quadrilateral.cpp|SensorManager.cpp|Sample.h"
                // The negative lookahead matches only text that contains none of the listed file
                // names, so text traces from those files are dropped.
                zmqTrace.setTraceSelector(
                    RemoteTrace.TracePointType.Text,
                    "^((?!($sensorExcludeString)).)*\$"
                )

                // A crash dump left from an earlier run is written to the log at ERROR level.
                // Dumping is then re-enabled to the same path.
                val crashDumpFile = File(context.cacheDir.absolutePath, "crashdump")
                // Dump old crash
                if (crashDumpFile.exists()) {
                    for (line in crashDumpFile.readLines()) {
                        LoggingService.writeLog(
                            TAG,
                            line,
                            EnumLogLevel.ERROR
                        )
                    }
                }
                SdkApi.enableCrashDump(crashDumpFile.path, "")
            }
        } catch (e: Exception) {
            // Any failure here stops startup before modules are registered, leaves the status at
            // NOT_STARTED and reports NATIVE_ERROR.
            LoggingService.writeLog(
                TAG,
                "Failed to initialize zmqtrace",
                EnumLogLevel.DEBUG,
                e
            )
            initStatus = InitStatus.NOT_STARTED
            initEnd(
                false,
                IdcheckioError.NATIVE_ERROR.toErrorMsg("An unexpected error occurred while initializing the native library during the activation process.")
            )
            return
        }

        // Clean the temp dir.
        clearVideoDir(context)

        // The temp dir is deleted and recreated just above, so every start begins with it empty.
        File(context.filesDir.absolutePath, "idcheckio_temp").mkdir()

        // Register modules and start the SDK API.
        startOrRestartSdkApi(false)
    }

    internal fun clearVideoDir(context: Context) {
        val tmpDir = File(context.filesDir.absolutePath, "idcheckio_temp")
        if (tmpDir.exists()) {
            tmpDir.deleteRecursively()
        }
    }

    internal fun checkDagger(): Boolean = ::sdkAppComponent.isInitialized

    internal fun initDagger(app: Application) {
        LoggingService.writeLog(
            TAG,
            "initDagger(env=$environment)",
            EnumLogLevel.DEBUG
        )
        sdkAppComponent = DaggerSdkAppComponent.builder()
            .sdkAppModule(SdkAppModule(app))
            .build()
    }

    /**
     * An empty realm keeps the previously stored realm instead of clearing it.
     */
    internal fun setCredentials(accessToken: String, realm: String = "") {
        this.accessToken = accessToken
        if (realm.isNotEmpty()) {
            this.realm = realm
        }
    }

    /**
     * Check if the passed license is different from the current license, based on its environment, clientId and clientSecret.
     *
     * @param license [License] the license to compare with the current one
     * @return [Boolean] true is the given license is different from the current one
     */
    internal fun checkIfLicenseHaveChanged(license: License): Boolean {
        // Before any activation, every license counts as changed. The license environment must be
        // non-null.
        if (!::activationService.isInitialized) {
            return true
        }
        return !(environment == SdkEnvironmentInternal.valueOf(license.environment!!.name) &&
                activationService.licenceFeatures["CLIENT_ID"] == license.clientId &&
                activationService.licenceFeatures["CLIENT_SECRET"] == license.clientSecret)
    }

    /**
     * Get [clientId]
     * @return [clientId]
     */
    internal val clientId: String
        get() {
            if (!::activationService.isInitialized) {
                return ""
            }
            // A missing or null CLIENT_ID gives an empty string.
            return activationService
                .licenceFeatures["CLIENT_ID"] as String? ?: ""
        }

    /**
     * The pipes stay null until startOrRestartSdkApi has registered them.
     */
    internal fun startMsgHandler() {
        // Start the msg handler only if it is not already started.
        if (isMsgHandlerStarted()) return

        // Start MsgHandler
        msgHandler.start(
            mapOf(
                EnumModule.CAMERA.seqModule to cameraPipe,
                EnumModule.DEVICE.seqModule to devicePipe,
                EnumModule.SENSOR.seqModule to sensorPipe,
                EnumModule.UI.seqModule to uiPipe,
                EnumModule.NETWORK.seqModule to networkPipe,
                EnumModule.NFC.seqModule to nfcPipe
            ).filterValues { it != null }.mapValues { it.value!! }.let { HashMap(it) }
        )
    }

    internal fun startOrRestartSdkApi(restart: Boolean = true) {

        LoggingService.writeLog(
            TAG,
            "startOrRestartSdkApi(initStatus=$initStatus, restart=$restart) > Register modules",
            EnumLogLevel.DEBUG
        )

        // Every start or restart registers all six components again and replaces the previous
        // pipes. CAMERA uses the image-capable registration.
        devicePipe = SdkApi.registerLocalComponent(ComponentType.DEVICE)
        uiPipe = SdkApi.registerLocalComponent(ComponentType.UI)
        cameraPipe = SdkApi.registerLocalComponentWithImage(ComponentType.CAMERA)
        sensorPipe = SdkApi.registerLocalComponent(ComponentType.SENSOR)
        networkPipe = SdkApi.registerLocalComponent(ComponentType.NETWORK)
        nfcPipe = SdkApi.registerLocalComponent(ComponentType.NFC)

        if (SdkApi.start(0)) {
            LoggingService.writeLog(
                TAG,
                "Idcheckiosdk start with success",
                EnumLogLevel.INFO
            )
            initStatus = InitStatus.SUCCESS
            // A restart only updates initStatus. The activation callback is notified only on the
            // first start.
            if (!restart) {
                initEnd(true)
            }
        } else {
            LoggingService.writeLog(
                TAG,
                "Idcheckiosdk failed to start",
                EnumLogLevel.INFO
            )
            initStatus = InitStatus.NOT_STARTED
            if (!restart) {
                initEnd(false, IdcheckioError.SEQUENCER_START_FAILED.toErrorMsg())
            }
        }
    }

    /* endregion */
}

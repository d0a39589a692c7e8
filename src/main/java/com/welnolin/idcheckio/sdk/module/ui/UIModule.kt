/*
 * Turns messages from the capture flow into screen changes and reports the preview size back to
 * that flow. The class subscribes to the message handler and maps each message in onMsg to one or
 * more SdkAction dispatches on a shared SdkViewModel, which ViewService renders. It keeps a little
 * state between messages: the document side being captured and the side that holds the face, so
 * banners can say front or back, plus the last document crop for later tutorials. initView sends
 * the view size, or keeps it in viewSize until startInModule sends it, and destroyInModule drops
 * it.
 */
package com.welnolin.idcheckio.sdk.module.ui

import com.welnolin.idcheckio.sdk.utils.svg.SvgColorReplacer

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.lifecycle.ViewModelProvider

import com.welnolin.idcheckio.sdk.R
import com.welnolin.idcheckio.sdk.bean.CaptureMode
import com.welnolin.idcheckio.sdk.bean.DayNightTheme
import com.welnolin.idcheckio.sdk.bean.DocumentStepType
import com.welnolin.idcheckio.sdk.bean.DocumentType
import com.welnolin.idcheckio.sdk.bean.EnumLogLevel
import com.welnolin.idcheckio.sdk.bean.OnlineContext
import com.welnolin.idcheckio.sdk.bean.Quad
import com.welnolin.idcheckio.sdk.bean.Side
import com.welnolin.idcheckio.sdk.bean.Theme
import com.welnolin.idcheckio.sdk.bean.Data
import com.welnolin.idcheckio.sdk.bean.getIntegrityCheck
import com.welnolin.idcheckio.sdk.bean.getOrCreateOnlineConfig
import com.welnolin.idcheckio.sdk.bean.message.EnumMsg
import com.welnolin.idcheckio.sdk.bean.message.MsgType
import com.welnolin.idcheckio.sdk.bean.ui.DialogRetry
import com.welnolin.idcheckio.sdk.bean.ui.FalconRetryType
import com.welnolin.idcheckio.sdk.bean.ui.RetryType
import com.welnolin.idcheckio.sdk.bean.ui.StepType
import com.welnolin.idcheckio.sdk.component.Idcheckio
import com.welnolin.idcheckio.sdk.component.IdcheckioView
import com.welnolin.idcheckio.sdk.handler.IAbstractMsgSender
import com.welnolin.idcheckio.sdk.handler.IMsgHandler
import com.welnolin.idcheckio.sdk.interfaces.ErrorMsg
import com.welnolin.idcheckio.sdk.interfaces.IdcheckioError
import com.welnolin.idcheckio.sdk.interfaces.toErrorMsg
import com.welnolin.idcheckio.sdk.interfaces.camera.Size
import com.welnolin.idcheckio.sdk.manager.steps.SuccessOrFailure
import com.welnolin.idcheckio.sdk.manager.steps.UploadCallback
import com.welnolin.idcheckio.sdk.manager.steps.impl.emrtd.NFCInit
import com.welnolin.idcheckio.sdk.module.AbstractModule
import com.welnolin.idcheckio.sdk.module.EnumModule
import com.welnolin.idcheckio.sdk.module.Module
import com.welnolin.idcheckio.sdk.module.ui.command.Command
import com.welnolin.idcheckio.sdk.module.ui.command.IEnumCommand
import com.welnolin.idcheckio.sdk.module.ui.viewsizeinterceptor.IViewSizeInterceptor
import com.welnolin.idcheckio.sdk.service.camera.view.SurfaceViewRenderer
import com.welnolin.idcheckio.sdk.service.event.EventLogService
import com.welnolin.idcheckio.sdk.service.log.LoggingService
import com.welnolin.idcheckio.sdk.service.view.EnumMessageView
import com.welnolin.idcheckio.sdk.service.view.MessageViewType
import com.welnolin.idcheckio.sdk.service.view.TutorialId
import com.welnolin.idcheckio.sdk.service.view.ViewService
import com.welnolin.idcheckio.sdk.service.view.mvi.SdkAction
import com.welnolin.idcheckio.sdk.service.view.mvi.SdkViewModel
import com.welnolin.idcheckio.sdk.service.view.mvi.state.MaskType
import com.welnolin.idcheckio.sdk.service.view.tutorial.TutorialType
import com.welnolin.idcheckio.sdk.service.view.tutorial.startnfc.NfcCinematic
import com.welnolin.idcheckio.sdk.utils.ImageUtils
import com.welnolin.idcheckio.sdk.utils.ResourcesUtilsKt
import com.welnolin.idcheckio.sdk.utils.ViewUtils
import com.welnolin.idcheckio.sdk.utils.extension.exhaustive
import com.welnolin.protobuf.zmqmarker.ZmqProtobuf
import com.welnolin.protobuf.zmqmarker.ZmqProtobufResponse

import javax.inject.Inject

/**
 * Constructed with the root layout and styling inputs. The init block builds the view model and
 * ViewService from them, so they must be ready before construction.
 */
class UIModule(
    msgHandler: IMsgHandler,
    rootView: FrameLayout,
    private val context: Context,
    private val resultListener: IFinalResultListener,
    theme: Theme,
    idcheckioView: IdcheckioView,
    dayNightTheme: DayNightTheme,
    wordings: Map<String, String>
) : AbstractModule(msgHandler), Module, IPreviewReadyListener, IAbstractMsgSender, IViewSizeChanged {

    /**
     * Set by VIDEOIDSCAN_CROP_IMAGE and passed to the generic ShowTutorial in
     * onShowLivenessTutorial. It stays null until a crop arrives, so tutorials shown earlier get
     * null.
     */
    private var documentCrop: Bitmap? = null

    /**
     * Holds a view-size message built by sendViewSize while the module is not started yet.
     * startInModule sends it once and clears it, and destroyInModule drops it. It is null whenever
     * nothing is waiting.
     */
    var viewSize: ZmqProtobuf.ViewSize? = null

    /**
     * Filled by the component injection in the init block. sendViewSize uses it, so calling
     * sendViewSize before injection would throw the lateinit access error.
     */
    @Inject
    lateinit var viewSizeInterceptor: IViewSizeInterceptor

    /**
     * Only its onboardingType is read here, in startInModule, so it must be set before the module
     * starts to take effect.
     */
    var onlineContext: OnlineContext = OnlineContext()

    /**
     * Taken from a ViewModelProvider scoped to idcheckioView. Any other code asking the same owner
     * for SdkViewModel gets this same instance, and ViewService is given this instance too.
     */
    val viewModel: SdkViewModel
    /**
     * The side that carries the face, set by SET_FACE_SIDE. DOC_CENTER and DOC_TILT compare it
     * with currentSide to decide whether the banner shows the front.
     */
    private var faceSide: Side = Side.FIRST
    /**
     * Updated by UPDATE_SIDE. It starts at FIRST, so with both defaults the first banners count as
     * front.
     */
    private var currentSide: Side = Side.FIRST
    /**
     * Built in init after the view model is configured. initView, view-size reads, camera
     * attachment, commands and cleanup all go through it.
     */
    val viewService: ViewService

    /**
     * Handles ADJUST_CROP. The request's crop mask and source go into the action together with the
     * context, and the view model shows the crop adjustment screen from them.
     */
    private fun onAdjustCrop(adjustCropRequest: ZmqProtobuf.AdjustCropRequest) {
        LoggingService.writeLog(
            "UIModule",
            "onAdjustCropRequest => Mask = ${adjustCropRequest.cropMask}",
            EnumLogLevel.DEBUG
        )
        viewModel.dispatch(SdkAction.ShowAdjustCrop(adjustCropRequest.cropMask, adjustCropRequest.source, context))
    }

    /**
     * These messages are subscribed one by one in connectInModule, in addition to the whole RESULT
     * and UI types. disconnectInModule removes the same list, so the two must stay in step.
     */
    private val messagesListenedTo = listOf(
        EnumMsg.START_NFC,
        EnumMsg.NFC_ERROR,
        EnumMsg.START_VIDEO,
        EnumMsg.STOP_VIDEO
    )

    /**
     * Identifies this module as the UI one to the module framework.
     */
    override fun getCurrentModule(): EnumModule = EnumModule.UI

    /**
     * The order matters. Injection comes first so viewSizeInterceptor exists. Theme, day/night
     * theme and resources are set on the view model before initDesignSystem reads them.
     * ViewService is created last so it receives the configured view model.
     */
    init {
        LoggingService.writeLog("UIModule", "Create UI Module", EnumLogLevel.INFO)
        Idcheckio.sdkAppComponent.inject(this)
        viewModel = ViewModelProvider(idcheckioView).get(SdkViewModel::class.java)
        viewModel.theme = theme
        viewModel.dayNightTheme = dayNightTheme
        viewModel.resources = context.resources
        viewModel.appTheme = context.theme
        viewModel.initDesignSystem()
        viewService = ViewService(rootView, context, this, theme, viewModel, idcheckioView, wordings)

        // An explicit primary colour in the theme wins. Otherwise the day/night primary colour id
        // is resolved against the context theme. SVGs drawn in the default SVG colour are then
        // recoloured to this primary.
        val primary = theme.primaryColor ?: ViewUtils.getColorForId(dayNightTheme.primaryColor, context.theme, context.resources)
        SvgColorReplacer.setColorReplacement(
            ResourcesUtilsKt.getCompatColor(context, R.color.idcheckio_sdk_default_svg_color),
            primary
        )
    }

    private fun showDebugQuad(quad: Quad) {
        LoggingService.writeLog("UIModule", "Receive UIMsg => Quad : DEBUGCROPMASK", EnumLogLevel.DEBUG)
        viewModel.dispatch(SdkAction.ShowDebugQuad(quad))
    }

    /**
     * Subscribes to every RESULT and UI message, plus the listed extras. The false flag is passed
     * through unchanged to the handler.
     */
    override fun connectInModule() {
        LoggingService.writeLog("UIModule", "Init UI Module", EnumLogLevel.INFO)
        msgHandler.registerListenerForMsgType(this, MsgType.RESULT)
        msgHandler.registerListenerForMsgType(this, MsgType.UI)
        msgHandler.registerListenerForMsgList(this, messagesListenedTo, false)
    }

    /**
     * Unsubscribes the RESULT and UI types by listing every EnumMsg in each group through groupBy,
     * rather than by type. The extra list is then removed the same way.
     */
    override fun disconnectInModule() {
        msgHandler.removeListenerForMsgList(this, EnumMsg.groupBy(MsgType.RESULT))
        msgHandler.removeListenerForMsgList(this, EnumMsg.groupBy(MsgType.UI))
        msgHandler.removeListenerForMsgList(this, messagesListenedTo)
    }

    /**
     * Sends the capture parameters and onboarding type first. A view size buffered before the
     * start is then sent once and cleared, so a second start does not send it again.
     */
    override fun startInModule() {
        viewModel.dispatch(SdkAction.SetCaptureParams(captureParams, onlineContext.onboardingType))
        viewSize?.let {
            msgHandler.sendMessage(toString(), it)
            viewSize = null
        }
    }

    /**
     * data is untyped. Each branch casts it with as, so a payload of the wrong type throws
     * ClassCastException. The exceptions are branches using as? or getUiType, which fall back to a
     * default. Messages with no branch are only logged at VERBOSE level.
     */
    override fun onMsg(msg: EnumMsg, data: Any?) {
        LoggingService.writeLog("UIModule", "Receive Msg => $msg", EnumLogLevel.DEBUG)
        when (msg) {
            // Acts only when the integrity config asks for document liveness and at least one
            // result exists. The crop image of the first result is decoded from its file path. If
            // the path is missing or decodeFile cannot read it, null is stored.
            EnumMsg.PROCESSING_RESULT -> {
                data.let { it as ZmqProtobufResponse.FinalProcessingResults }.also {
                    if (captureParams.getIntegrityCheck().docLiveness && it.resultsCount > 0) {

                        val newImage: Bitmap? =
                            it.getResults(0).cropResult?.image?.path?.let { path -> BitmapFactory.decodeFile(path) }

                        viewModel.dispatch(SdkAction.StoreIntermediateBitmap(newImage))
                    }
                }
            }
            EnumMsg.DEBUG_QUAD -> {
                showDebugQuad(data as Quad)
            }
            // An empty branch so this message is not logged as unhandled.
            EnumMsg.FACE_LOCATION -> {
            }

            EnumMsg.ADJUST_CROP -> onAdjustCrop(data as ZmqProtobuf.AdjustCropRequest)

            EnumMsg.LIVENESS_TUTORIAL -> onShowLivenessTutorial(data as ZmqProtobuf.ShowLivenessTutorial)

            EnumMsg.DIALOG -> {
                onShowDialog(data as ZmqProtobuf.ShowDialog)
            }
            EnumMsg.START_COLORS -> {
                viewModel.dispatch(SdkAction.StartColors)
            }
            EnumMsg.END_COLORS -> {
                viewModel.dispatch(SdkAction.EndColors)
            }
            EnumMsg.REGISTER_IMAGE_FOR_RETRY -> {
                viewModel.dispatch(SdkAction.RegisterImageForRetry(data as String))
            }
            // Every PROMPT_RETRY_* variant differs only in the RetryType it builds from resources.
            // showRetryPopUp clears the mask, message and loader before the popup appears.
            EnumMsg.PROMPT_RETRY -> {
                showRetryPopUp(data as SuccessOrFailure, RetryType.Default(context.resources))
            }
            EnumMsg.PROMPT_RETRY_SIDE_2 -> {
                showRetryPopUp(data as SuccessOrFailure, RetryType.DefaultSide2(context.resources))
            }
            EnumMsg.PROMPT_RETRY_NO_DOC_SIDE_1 -> {
                showRetryPopUp(data as SuccessOrFailure, RetryType.NoDocFoundSide1(context.resources))
            }
            EnumMsg.PROMPT_RETRY_NO_DOC_SIDE_2 -> {
                showRetryPopUp(data as SuccessOrFailure, RetryType.NoDocFoundSide2(context.resources))
            }
            EnumMsg.PROMPT_RETRY_MODEL_REJECTED -> {
                showRetryPopUp(data as SuccessOrFailure, RetryType.ModelRejected(context.resources))
            }
            EnumMsg.PROMPT_RETRY_ANALYZE_WRONG_TYPE -> {
                // This variant also gets the expected id sub types from captureParams, so the
                // popup can name what was expected.
                showRetryPopUp(data as SuccessOrFailure, RetryType.AnalyseWrongType(context.resources, captureParams.idSubTypes))
            }
            EnumMsg.PROMPT_RETRY_DOC_EXPIRED -> {
                showRetryPopUp(data as SuccessOrFailure, RetryType.DocExpired(context.resources))
            }
            EnumMsg.PROMPT_RETRY_PVID_NOT_ELIGIBLE -> {
                showRetryPopUp(data as SuccessOrFailure, RetryType.PvidNotEligible(context.resources))
            }
            EnumMsg.PROMPT_RETRY_WRONG_FILE_FORMAT -> {
                showRetryPopUp(data as SuccessOrFailure, RetryType.WrongFileFormat(context.resources))
            }
            EnumMsg.PROMPT_RETRY_FACE_NOT_FOUND -> {
                showRetryPopUp(data as SuccessOrFailure, RetryType.NoFaceFound(context.resources))
            }
            EnumMsg.PROMPT_RETRY_DOC_NOT_USABLE_FOR_FACEREC -> {
                showRetryPopUp(data as SuccessOrFailure, RetryType.NoFaceOnDocument(context.resources))
            }
            // The boolean selects the verso-with-signature variant of the side-2 popup. The
            // payload is cast to UploadCallback inside showSide2Popup.
            EnumMsg.PROMPT_SCAN_VERSO -> {
                showSide2Popup(false, data)
            }
            EnumMsg.PROMPT_SCAN_VERSO_SCAN_VERSO_WITH_SIGNATURE -> {
                showSide2Popup(true, data)
            }

            // The three PROMPT_* upload messages show the same presentation page. Only the
            // CaptureMode differs: PROMPT, UPLOAD or CAMERA.
            EnumMsg.PROMPT_UPLOAD_CHOICE -> {
                viewModel.dispatch(SdkAction.ShowPresentationPage(CaptureMode.PROMPT, data as UploadCallback))
            }
            EnumMsg.PROMPT_UPLOAD -> {
                viewModel.dispatch(SdkAction.ShowPresentationPage(CaptureMode.UPLOAD, data as UploadCallback))
            }
            EnumMsg.PROMPT_DOCUMENT -> {
                viewModel.dispatch(SdkAction.ShowPresentationPage(CaptureMode.CAMERA, data as UploadCallback))
            }
            // The tutorial is hidden before the timeout dialog opens. The payload is cast only
            // when the dialog's callback runs, and then onSuccess is called on it.
            EnumMsg.PROMPT_RETRY_SESSION_TIMEOUT -> {
                viewModel.dispatch(SdkAction.HideTutorialForRetry)
                DialogRetry.SessionTimeout.show(context) {
                    (data as SuccessOrFailure).onSuccess()
                }
            }

            EnumMsg.START_TOUCH_SCREEN -> {
                viewModel.dispatch(
                    SdkAction.StartFocusOnTouch
                )
            }

            EnumMsg.STOP_TOUCH_SCREEN -> {
                viewModel.dispatch(
                    SdkAction.StopFocusOnTouch
                )
            }
            EnumMsg.CLEAR -> {
                viewModel.dispatch(SdkAction.HideMessageView)
            }

            // Most warning toasts go through showMessage, which shows nothing unless the UI type
            // is TOAST. A missing UI type counts as TOAST.
            EnumMsg.DISPLAY_MOTION -> {
                showMessage(EnumMessageView.DISPLAY_MOTION, uiType = data.getUiType())
                EventLogService.useScope { }
            }

            // All LIVENESS_QA_* messages go through showLivenessMessage. It puts the toast at the
            // top for SELFIE documents and at the bottom otherwise.
            EnumMsg.LIVENESS_QA_ACQUIRING_DATA -> {
                showLivenessMessage(
                    EnumMessageView.LIVENESS_QA_ACQUIRING_DATA,
                    uiType = data.getUiType()
                )
            }
            EnumMsg.LIVENESS_QA_TOO_BLUR -> {
                showLivenessMessage(
                    EnumMessageView.LIVENESS_QA_TOO_BLUR,
                    uiType = data.getUiType()
                )
            }
            EnumMsg.LIVENESS_QA_WRONG_EXPOSURE -> {
                showLivenessMessage(
                    EnumMessageView.LIVENESS_QA_WRONG_EXPOSURE,
                    uiType = data.getUiType()
                )
            }
            EnumMsg.LIVENESS_QA_EXPOSURE_SIDE -> {
                showLivenessMessage(
                    EnumMessageView.LIVENESS_QA_EXPOSURE_SIDE,
                    uiType = data.getUiType()
                )
            }
            EnumMsg.LIVENESS_QA_ROLLING_INTENSITY -> {
                showLivenessMessage(
                    EnumMessageView.LIVENESS_QA_ROLLING_INTENSITY,
                    uiType = data.getUiType()
                )
            }
            EnumMsg.LIVENESS_QA_FACE_DETECTION -> {
                showLivenessMessage(
                    EnumMessageView.LIVENESS_QA_FACE_DETECTION,
                    uiType = data.getUiType()
                )
            }
            EnumMsg.LIVENESS_QA_TOO_MANY_FACES -> {
                showLivenessMessage(
                    EnumMessageView.LIVENESS_QA_TOO_MANY_FACES,
                    uiType = data.getUiType()
                )
            }
            EnumMsg.LIVENESS_QA_FACE_TOO_SMALL -> {
                showLivenessMessage(
                    EnumMessageView.LIVENESS_QA_FACE_TOO_SMALL,
                    uiType = data.getUiType()
                )
            }
            EnumMsg.LIVENESS_QA_FACE_TOO_BIG -> {
                showLivenessMessage(
                    EnumMessageView.LIVENESS_QA_FACE_TOO_BIG,
                    uiType = data.getUiType()
                )
            }
            EnumMsg.LIVENESS_QA_NOT_CENTERED -> {
                showLivenessMessage(
                    EnumMessageView.LIVENESS_QA_NOT_CENTERED,
                    uiType = data.getUiType()
                )
            }
            EnumMsg.LIVENESS_QA_MOTION -> {
                showLivenessMessage(
                    EnumMessageView.LIVENESS_QA_MOTION,
                    uiType = data.getUiType()
                )
            }
            EnumMsg.LIVENESS_QA_MOTION_ABORT_TOOBIG -> {
                showLivenessMessage(
                    EnumMessageView.LIVENESS_QA_MOTION_ABORT_TOOBIG,
                    uiType = data.getUiType()
                )
            }
            EnumMsg.LIVENESS_QA_MOTION_ABORT_LOSTFACE -> {
                showLivenessMessage(
                    EnumMessageView.LIVENESS_QA_MOTION_ABORT_LOSTFACE,
                    uiType = data.getUiType()
                )
            }
            EnumMsg.LIVENESS_QA_MOTION_ABORT_TOOBLURY -> {
                showLivenessMessage(
                    EnumMessageView.LIVENESS_QA_MOTION_ABORT_TOOBLURY,
                    uiType = data.getUiType()
                )
            }
            EnumMsg.LIVENESS_QA_MOTION_ABORT_TRANSLATE -> {
                showLivenessMessage(
                    EnumMessageView.LIVENESS_QA_MOTION_ABORT_TRANSLATE,
                    uiType = data.getUiType()
                )
            }
            EnumMsg.LIVENESS_QA_SECURE_WAIT -> {
                showLivenessMessage(
                    EnumMessageView.LIVENESS_QA_SECURE_WAIT,
                    uiType = data.getUiType()
                )
            }
            EnumMsg.LIVENESS_QA_ENV_TOO_BRIGHT -> {
                showLivenessMessage(
                    EnumMessageView.LIVENESS_QA_ENV_TOO_BRIGHT,
                    uiType = data.getUiType()
                )
            }
            EnumMsg.LIVENESS_QA_SCREEN_BRIGHTNESS_TOO_LOW -> {
                showLivenessMessage(
                    EnumMessageView.LIVENESS_QA_SCREEN_BRIGHTNESS_TOO_LOW,
                    uiType = data.getUiType()
                )
            }

            // SHOW_FLASH and HIDE_FLASH map straight to view-model actions.
            EnumMsg.SHOW_FLASH -> {
                viewModel.dispatch(SdkAction.ShowFlash)
            }
            EnumMsg.HIDE_FLASH -> {
                viewModel.dispatch(SdkAction.HideFlash)
            }
            // The two OCR-without-MRZ messages show their own message views in the middle
            // position.
            EnumMsg.OCR_SUCCEEDED_WITHOUT_MRZ_DOCUMENT -> {
                showMessage(
                    EnumMessageView.OCR_SUCCEEDED_WITHOUT_MRZ_DOCUMENT,
                    uiType = data.getUiType()
                )
            }
            EnumMsg.OCR_SUCCEEDED_WITHOUT_MRZ_THIS_SIDE -> {
                showMessage(
                    EnumMessageView.OCR_SUCCEEDED_WITHOUT_MRZ_THIS_SIDE,
                    uiType = data.getUiType()
                )
            }

            EnumMsg.SHOW_MANUAL_BUTTON -> {
                viewModel.dispatch(
                    SdkAction.ShowManualButton
                )
            }

            EnumMsg.HIDE_MANUAL_BUTTON -> {
                viewModel.dispatch(SdkAction.HideManualButton)
            }

            EnumMsg.SHOW_ZOOM -> {
                showMessage(EnumMessageView.SHOW_ZOOM, uiType = data.getUiType())
                EventLogService.useScope { }
            }

            EnumMsg.HIDE_ZOOM -> {
                viewModel.dispatch(SdkAction.HideMessageView)
            }

            EnumMsg.IMAGE_BLUR -> {
                showMessage(EnumMessageView.IMAGE_BLUR, uiType = data.getUiType())
                EventLogService.useScope { }
            }

            EnumMsg.IMAGE_GLARE -> {
                showMessage(EnumMessageView.IMAGE_GLARE, uiType = data.getUiType())
                EventLogService.useScope { }
            }
            // The FALCON_NETWORK_* messages reuse the liveness toast positioning from
            // showLivenessMessage.
            EnumMsg.FALCON_NETWORK_RECO_LATER_GENERIC -> {
                showLivenessMessage(
                    EnumMessageView.FALCON_NETWORK_RECO_LATER_GENERIC,
                    uiType = data.getUiType()
                )
            }
            EnumMsg.FALCON_NETWORK_RECO_LATER_SATURATED -> {
                showLivenessMessage(
                    EnumMessageView.FALCON_NETWORK_RECO_LATER_SATURATED,
                    uiType = data.getUiType()
                )
            }
            EnumMsg.FALCON_NETWORK_ABORTED_TOKEN -> {
                showLivenessMessage(
                    EnumMessageView.FALCON_NETWORK_ABORTED_TOKEN,
                    uiType = data.getUiType()
                )
            }

            // An empty branch so this message is not logged as unhandled.
            EnumMsg.HIDE_CONFIRM -> {
            }

            // An OCR failure shows the DISPLAY_MRZ message view.
            EnumMsg.OCR_FAILED -> {
                showMessage(EnumMessageView.DISPLAY_MRZ, uiType = data.getUiType())
                EventLogService.useScope { }
            }

            // SHOW_LOGO, SHOW_LOADING and the initialization spinner messages map directly onto
            // logo and loader actions.
            EnumMsg.SHOW_LOGO -> {
                viewModel.dispatch(SdkAction.ShowLogo())
            }

            EnumMsg.SHOW_LOADING -> {
                viewModel.dispatch(SdkAction.ShowLoadingView)
            }

            EnumMsg.SHOW_INITIALIZATION_SPINNER -> {
                EventLogService.useScope { }
                viewModel.dispatch(SdkAction.ShowLoadingView)
            }
            EnumMsg.HIDE_INITIALIZATION_SPINNER -> {
                EventLogService.useScope { }
                viewModel.dispatch(SdkAction.HideLoadingView)
            }

            EnumMsg.PICTURE_IN_PROGRESS -> {
                showMessage(EnumMessageView.DISPLAY_APPERTURE, uiType = data.getUiType())
            }

            // The current toast is hidden before the looping mask animation starts. The payload
            // picks the full-page variant. null or any non-Boolean payload counts as false.
            EnumMsg.SHOW_SCANNER_ANIMATION -> {
                viewModel.dispatch(SdkAction.HideMessageView)
                viewModel.dispatch(SdkAction.ShowMaskInfiniteAnimation(isFullPageAnimation = (data as? Boolean) ?: false))
                EventLogService.useScope { }
            }
            EnumMsg.HIDE_SCANNER_ANIMATION -> {
                EventLogService.useScope { }
            }

            // A checksum failure reuses the OCR_SUCCEEDED_WITHOUT_MRZ_DOCUMENT message view, not a
            // view of its own.
            EnumMsg.OCR_CHECKSUM_KO -> {
                showMessage(
                    EnumMessageView.OCR_SUCCEEDED_WITHOUT_MRZ_DOCUMENT,
                    uiType = data.getUiType()
                )
                EventLogService.useScope { }
            }

            EnumMsg.OCR_BAD_DOCTYPE -> {
                showMessage(EnumMessageView.REJECTED_DOCUMENT, uiType = data.getUiType())
                EventLogService.useScope { }
            }
            // The cast inside the log text smart-casts data to Quad for the lines below. An empty
            // quad changes nothing on screen.
            EnumMsg.QUAD -> {
                LoggingService.writeLog(
                    "UIModule",
                    "Receive quad => ${data as Quad}",
                    EnumLogLevel.DEBUG
                )
                if (!data.isEmpty()) {
                    // For a non-empty quad the mask is shown before it is updated. The loader and
                    // the audio/video tutorial are hidden first, so the detected outline is
                    // visible.
                    viewModel.dispatch(SdkAction.ShowMask)
                    viewModel.dispatch(SdkAction.HideLoadingView)
                    viewModel.dispatch(SdkAction.HideTutorialForAudioVideo)
                    viewModel.dispatch(SdkAction.UpdateMask(data))
                }
            }
            // Unlike QUAD, a face quad is applied without checking for emptiness and without
            // showing the mask or hiding other views.
            EnumMsg.FACE_QUAD -> {
                LoggingService.writeLog(
                    "UIModule",
                    "Receive quad => ${data as Quad}",
                    EnumLogLevel.DEBUG
                )
                viewModel.dispatch(SdkAction.UpdateMask(data))
            }

            EnumMsg.HIDE_VIDEO_IN_TUTORIAL -> {
                viewModel.dispatch(SdkAction.HideVideoOnTutorial)
            }
            // Showing the face mask also closes the tutorial, consent card and loader that may
            // cover the preview.
            EnumMsg.SHOW_FACE_MASK -> {
                viewModel.dispatch(SdkAction.ShowFaceMask)
                viewModel.dispatch(SdkAction.HideTutorialForAudioVideo)
                viewModel.dispatch(SdkAction.HideConsentCard)
                viewModel.dispatch(SdkAction.HideLoadingView)
            }
            EnumMsg.SHOW_MASK -> {
                viewModel.dispatch(SdkAction.ShowMask)
            }
            // The when picks only the first matching case. A VIDEOIDSCAN step ends the video scan
            // challenge even if the type is LIVENESS. A LIVENESS type shows the face-mask upload
            // state. Anything else dispatches nothing.
            EnumMsg.DISPLAY_PROGRESS_BAR -> {
                EventLogService.useScope { }
                when {
                    captureParams.documentStepType == DocumentStepType.VIDEOIDSCAN -> viewModel.dispatch(SdkAction.VideoScanChallengeEnd)
                    captureParams.documentType == DocumentType.LIVENESS -> viewModel.dispatch(SdkAction.ShowFaceMaskUploading)
                }
            }

            // An empty branch so this message is not logged as unhandled.
            EnumMsg.HIDE_PROGRESS_BAR -> {
            }

            // The extracted data ends the capture screen. The mask, message and loader are
            // cleared, then the confirmation popup opens with the data.
            EnumMsg.DATA -> {
                hideMaskAndMessage()
                viewModel.dispatch(SdkAction.HideLoadingView)
                viewModel.dispatch(SdkAction.ShowConfirmPopup(data as Data, context))
            }

            // The protobuf debug mask corners go into Quad in the order leftTop, leftBottom,
            // rightTop, rightBottom. The mask id and colour are passed along so several debug
            // masks can be told apart.
            EnumMsg.DEBUG_MASK -> {
                data.let { it as ZmqProtobuf.ShowDebug.ShowMask }.also {
                    viewModel.dispatch(
                        SdkAction.UpdateDebugMask(
                            Quad(
                                it.m.leftTop,
                                it.m.leftBottom,
                                it.m.rightTop,
                                it.m.rightBottom
                            ),
                            it.id,
                            it.color

                        )
                    )
                }
            }

            // Only the text of the debug text message is forwarded.
            EnumMsg.DEBUG_TEXT -> {
                viewModel.dispatch(SdkAction.UpdateDebugText(data.let { it as ZmqProtobuf.ShowDebug.ShowText }.text))
            }

            // Ending the video ID scan stops the tilt animation and clears any toast.
            EnumMsg.VIDEOIDSCAN_CAPTURE_FINISHED -> {
                stopTiltDocumentAnimation()
                viewModel.dispatch(SdkAction.HideMessageView)
            }

            EnumMsg.VIDEOIDSCAN_PUT_FACE_IN_TARGET -> {
                viewModel.dispatch(SdkAction.HideMessageView)
            }

            EnumMsg.VIDEOIDSCAN_HOLD_POSITION -> {
                showMessage(EnumMessageView.VIDEOIDSCAN_HOLD_POSITION, uiType = data.getUiType())
            }

            // A non-image payload is ignored. The converted bitmap is kept in documentCrop for
            // later tutorials and is also stored in the view model.
            EnumMsg.VIDEOIDSCAN_CROP_IMAGE -> {
                (data as? ZmqProtobufResponse.Image)?.let { image ->
                    val bitmap = ImageUtils.convertProtobufImageToBitmap(image)
                    documentCrop = bitmap
                    viewModel.dispatch(SdkAction.StoreIntermediateBitmap(bitmap))
                }
            }

            // The tutorial for turning on NFC replaces any toast or loader. The payload is the
            // callback for the user's choice.
            EnumMsg.NFC_MISSING_TUTORIAL -> {
                viewModel.dispatch(SdkAction.HideMessageView)
                viewModel.dispatch(SdkAction.HideLoadingView)
                viewModel.dispatch(SdkAction.ShowActivateNfcTutorial(data as SuccessOrFailure))
            }

            // Starts the NFC cinematic at StartNfc with the callback and NFC type carried by
            // NFCInit.
            EnumMsg.SHOW_NFC_TUTORIAL -> {
                viewModel.dispatch(SdkAction.HideMessageView)
                viewModel.dispatch(SdkAction.HideLoadingView)
                data.let { it as NFCInit }.also {
                    viewModel.dispatch(SdkAction.UpdateNfcCinematic(NfcCinematic.StartNfc, it.successOrFailure, it.nfcType))
                }
            }
            // These branches move the NFC cinematic through its states. An explicit state comes
            // from DISPLAY_CINEMATIC. INIT_NFC goes to connecting, a failed connection shows tips
            // with a retry callback, START_NFC goes to chip detection and CHIP_FOUND to reading.
            EnumMsg.DISPLAY_CINEMATIC -> {
                viewModel.dispatch(SdkAction.UpdateNfcCinematic(data as NfcCinematic))
            }
            EnumMsg.INIT_NFC -> {
                viewModel.dispatch(SdkAction.UpdateNfcCinematic(NfcCinematic.NfcConnection))
            }
            EnumMsg.NFC_FAILED_TO_CONNECT -> {
                viewModel.dispatch(SdkAction.UpdateNfcCinematic(NfcCinematic.NfcConnectionTips, data as SuccessOrFailure))
            }
            EnumMsg.START_NFC -> {
                viewModel.dispatch(SdkAction.UpdateNfcCinematic(NfcCinematic.NfcChipDetection))
            }
            EnumMsg.CHIP_FOUND -> {
                viewModel.dispatch(SdkAction.UpdateNfcCinematic(NfcCinematic.NfcReading))
            }

            // The Boolean payload picks the end state. true shows NfcSuccess, false shows
            // NfcError.
            EnumMsg.SHOW_NFC_RESULT -> {
                if (data as Boolean) {
                    viewModel.dispatch(SdkAction.UpdateNfcCinematic(NfcCinematic.NfcSuccess))
                } else {
                    viewModel.dispatch(SdkAction.UpdateNfcCinematic(NfcCinematic.NfcError))
                }
            }

            EnumMsg.NFC_BACK_PRESSED -> {
                viewModel.dispatch(SdkAction.NfcBackPressed)
            }

            EnumMsg.HIDE_TUTORIAL -> {
                viewModel.dispatch(SdkAction.HideTutorial)
            }
            // null or a non-Boolean payload shows the complete mask without the bio-liveness
            // variant.
            EnumMsg.SHOW_END_CAPTURE_MASK -> {
                showThanksAndCompleteMask((data as? Boolean) ?: false)
            }
            EnumMsg.CHALLENGE_QUAD -> {
                viewModel.dispatch(SdkAction.ShowChallengeMask(data as Quad))
            }
            // A null image payload stores a null challenge face. A payload that is not an Image
            // throws ClassCastException.
            EnumMsg.CHALLENGE_FACE -> {
                val bitmap = (data as ZmqProtobufResponse.Image?)?.let { image ->
                    ImageUtils.convertProtobufImageToBitmap(image)
                }
                viewModel.dispatch(SdkAction.StoreChallengeFace(bitmap))
            }

            EnumMsg.START_VIDEO -> {
                viewModel.dispatch(SdkAction.ShowVideoPoint)
            }

            EnumMsg.STOP_VIDEO -> {
                viewModel.dispatch(SdkAction.HideVideoPoint)
            }

            EnumMsg.HIDE_MASK_AND_MESSAGE -> {
                hideMaskAndMessage()
            }

            EnumMsg.SHOW_LOADING_CARD -> {
                viewModel.dispatch(SdkAction.ShowLoadingCard)
            }

            // Saved here as well as sent to the view model, because the DOC_CENTER and DOC_TILT
            // banners read it later.
            EnumMsg.UPDATE_SIDE -> {
                currentSide = data as Side
                viewModel.dispatch(SdkAction.UpdateSide(currentSide))
            }

            // The payload is the action that the quit confirmation runs.
            EnumMsg.CONFIRM_ABORT_ACTION -> {
                viewModel.dispatch(SdkAction.ShowQuitConfirmation(data as (() -> Unit)))
            }

            EnumMsg.NB_STEPS_EXPECTED -> {
                viewModel.dispatch(SdkAction.UpdateExpectedSteps(data as Int))
            }

            EnumMsg.RESET_CURRENT_STEP -> {
                viewModel.dispatch(SdkAction.ResetCurrentStep)
            }

            // Ending a step fades the tilt animation, marks the step as ended and hides the
            // banner, in that order.
            EnumMsg.HIDE_STEP_BANNER -> {
                fadeOutTiltDocumentAnimation()
                viewModel.dispatch(SdkAction.ShowStepEnd)
                viewModel.dispatch(SdkAction.HideBanner)
            }

            // isRecto is true when the side being captured is the face side. For example, with
            // faceSide FIRST and currentSide SECOND, the banner asks to centre the back.
            EnumMsg.DOC_CENTER -> {
                viewModel.dispatch(
                    SdkAction.ShowNewStepBanner(
                        StepType.CenterDoc(
                            isRecto = currentSide == faceSide
                        )
                    )
                )
            }

            // Shows the same recto/verso banner as DOC_CENTER. It then switches the crop progress
            // to determinate and starts the x-axis tilt animation, which is oriented for portrait
            // or landscape.
            EnumMsg.DOC_TILT -> {
                viewModel.dispatch(
                    SdkAction.ShowNewStepBanner(
                        StepType.TiltDoc(
                            isRecto = currentSide == faceSide
                        )
                    )
                )
                viewModel.dispatch(SdkAction.ShowCropProgressQuad(MaskType.CROP_DETERMINATE))
                showTileDocumentXAxisAnimation()
            }

            // The face challenge uses its own banner and a determinate face-challenge progress
            // mask.
            EnumMsg.DOC_TARGET -> {
                viewModel.dispatch(SdkAction.ShowNewStepBanner(StepType.FaceChallenge))
                viewModel.dispatch(
                    SdkAction.ShowCropProgressQuad(
                        MaskType.FACE_CHALLENGE_DETERMINATE
                    )
                )
            }

            EnumMsg.LIVE_CENTER -> {
                viewModel.dispatch(SdkAction.ShowNewStepBanner(StepType.CenterFace))
            }

            // Turn-face and cover-eye steps show face-mask progress before their banner.
            EnumMsg.LIVE_TURN -> {
                viewModel.dispatch(SdkAction.ShowFaceMaskProgress)
                viewModel.dispatch(SdkAction.ShowNewStepBanner(StepType.TurnFace))
            }

            EnumMsg.LIVE_HAND -> {
                viewModel.dispatch(SdkAction.ShowFaceMaskProgress)
                viewModel.dispatch(SdkAction.ShowNewStepBanner(StepType.CoverEye))
            }

            EnumMsg.CHALLENGES_DURATION -> {
                viewModel.dispatch(SdkAction.UpdateChallengesDuration(data as String))
            }

            EnumMsg.NOTIFY_UPLOAD -> {
                viewModel.dispatch(SdkAction.NotifyUpload(data as Boolean))
            }

            // Saved as well as dispatched, so later DOC_CENTER and DOC_TILT banners compare
            // against it.
            EnumMsg.SET_FACE_SIDE -> {
                faceSide = data as Side
                viewModel.dispatch(SdkAction.SetFaceSide(faceSide))
            }
            // The loader is hidden before the consent card is shown. Consent counts as given when
            // the online config already holds a biometricConsent value. The card also gets the
            // document type.
            EnumMsg.PROMPT_BIOMETRIC_CONSENT -> {
                viewModel.dispatch(SdkAction.HideLoadingView)
                viewModel.dispatch(
                    SdkAction.ShowConsentCard(
                        callback = data as SuccessOrFailure,
                        isConsentGiven = captureParams.getOrCreateOnlineConfig().biometricConsent != null,
                        documentType = captureParams.documentType
                    )
                )
            }
            EnumMsg.SHOW_CONSENT_LOADING -> {
                viewModel.dispatch(SdkAction.ShowConsentLoading)
            }

            // Removes the camera through ViewService, as destroyInModule also does.
            EnumMsg.HIDE_CAMERA -> {
                viewService.clearCamera()
            }
            else -> LoggingService.writeLog("UIModule", "Unhandled msg: $msg", EnumLogLevel.VERBOSE)
        }
    }

    /**
     * Portrait or landscape is read from the current configuration each time, so a rotation
     * between tilt steps is taken into account.
     */
    private fun showTileDocumentXAxisAnimation() {
        viewModel.dispatch(SdkAction.ShowVideoIdScanTiltDocumentXAxisAnimation(isPortrait()))
    }

    private fun stopTiltDocumentAnimation() {
        viewModel.dispatch(SdkAction.StopVideoIdScanTiltDocumentAnimation)
    }

    private fun fadeOutTiltDocumentAnimation() {
        viewModel.dispatch(SdkAction.FadeOutVideoIdScanTiltDocumentAnimation)
    }

    /**
     * Only TOAST UI types produce a message view. Every other type is ignored. exhaustive turns
     * the when into a checked expression. Callers that pass no position get MIDDLE.
     */
    private fun showMessage(
        message: EnumMessageView,
        messageViewType: MessageViewType = MessageViewType.MIDDLE,
        uiType: ZmqProtobuf.UIMessage.UIType = ZmqProtobuf.UIMessage.UIType.TOAST
    ) {
        when (uiType) {
            ZmqProtobuf.UIMessage.UIType.TOAST -> viewModel.dispatch(SdkAction.ShowMessageView(message, messageViewType))
            else -> Unit
        }.exhaustive
    }

    /**
     * Selfie captures put the toast at the top. Every other document type puts it at the bottom.
     */
    private fun showLivenessMessage(
        message: EnumMessageView,
        uiType: ZmqProtobuf.UIMessage.UIType = ZmqProtobuf.UIMessage.UIType.TOAST
    ) {
        EventLogService.useScope { }
        if (captureParams.documentType == DocumentType.SELFIE) showMessage(
            message,
            MessageViewType.TOP,
            uiType = uiType
        )
        else showMessage(message, MessageViewType.BOTTOM, uiType = uiType)
    }

    private fun showThanksAndCompleteMask(bioLiveness: Boolean) {
        viewModel.dispatch(SdkAction.ShowCompleteMask(bioLiveness))
    }

    /**
     * Used before popups and the confirmation screen so that no mask or toast stays behind them.
     */
    private fun hideMaskAndMessage() {
        viewModel.dispatch(SdkAction.HideMask)
        viewModel.dispatch(SdkAction.HideMessageView)
    }

    /**
     * Called with a rotation when the view changes. It sends the mainView layout width and height
     * immediately, without the interceptor or buffering used by sendViewSize, and also stores that
     * size in the view model. It throws a NullPointerException if mainView is null.
     */
    override fun onViewUpdated(rotation: ZmqProtobuf.eRotation.Rotation) {
        msgHandler.sendMessage(
            toString(),
            ZmqProtobuf.ViewSize.newBuilder()
                .setOrientation(rotation)
                .setSize(
                    ZmqProtobuf.Size.newBuilder()
                        .setW(viewService.mainView!!.layoutParams.width)
                        .setH(viewService.mainView!!.layoutParams.height)
                ).build()
        )

        viewModel.viewSize =
            Size(
                width = viewService.mainView!!.layoutParams.width,
                height = viewService.mainView!!.layoutParams.height
            )

        LoggingService.writeLog(
            "UIModule",
            "onViewUpdated(rotation : ${rotation.name}, width : ${viewService.mainView!!.layoutParams.width}, height : ${viewService.mainView!!.layoutParams.height})",
            EnumLogLevel.DEBUG
        )
    }

    /**
     * Maps the device orientation in degrees to a protobuf rotation. Any value other than 0, 90,
     * 180 or 270 becomes ROTATION_0, so 45 is sent as ROTATION_0.
     */
    private fun sendViewSize() {
        val onlyResult = viewService.deviceOrientationDegrees
        val eRotation = when (onlyResult) {
            0 -> ZmqProtobuf.eRotation.Rotation.ROTATION_0
            90 -> ZmqProtobuf.eRotation.Rotation.ROTATION_90
            180 -> ZmqProtobuf.eRotation.Rotation.ROTATION_180
            270 -> ZmqProtobuf.eRotation.Rotation.ROTATION_270
            else -> ZmqProtobuf.eRotation.Rotation.ROTATION_0
        }

        val viewSizeBuilder = ZmqProtobuf.ViewSize.newBuilder()
            .setOrientation(eRotation)

        // A fixed layout width is used as given, for example 1080 by 1920. MATCH_PARENT is -1, not
        // a pixel size, so in that case the root view's measured width and height are sent
        // instead.
        if (viewService.mainView!!.layoutParams.width != ViewGroup.LayoutParams.MATCH_PARENT) {
            viewSizeBuilder.setSize(
                ZmqProtobuf.Size.newBuilder()
                    .setW(viewService.mainView!!.layoutParams.width)
                    .setH(viewService.mainView!!.layoutParams.height)
            )
            viewModel.viewSize =
                Size(
                    width = viewService.mainView!!.layoutParams.width,
                    height = viewService.mainView!!.layoutParams.height
                )

            LoggingService.writeLog(
                "UIModule",
                "sendViewSize(rotation : ${eRotation.name}, width : ${viewService.mainView!!.layoutParams.width}, height : ${viewService.mainView!!.layoutParams.height})",
                EnumLogLevel.DEBUG
            )
        } else {
            viewSizeBuilder.setSize(
                ZmqProtobuf.Size.newBuilder()
                    .setW(viewService.rootView!!.measuredWidth)
                    .setH(viewService.rootView!!.measuredHeight)
            )
            viewModel.viewSize =
                Size(
                    width = viewService.rootView!!.measuredWidth,
                    height = viewService.rootView!!.measuredHeight
                )

            LoggingService.writeLog(
                "UIModule",
                "sendViewSize(rotation : ${eRotation.name}, width : ${viewService.rootView!!.measuredWidth}, height : ${viewService.rootView!!.measuredHeight})",
                EnumLogLevel.DEBUG
            )
        }

        // The interceptor may change the builder before it is built. Once the module is started
        // the size is sent at once; before that it waits in viewSize until startInModule sends it.
        viewSizeInterceptor.onViewSizeBuilderReceived(viewSizeBuilder).also {
            if (isStarted) msgHandler.sendMessage(toString(), it.build())
            else viewSize = it.build() as ZmqProtobuf.ViewSize
        }
    }

    private fun isPortrait(): Boolean = context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

    /**
     * Call this after construction. ViewService lays out the views for the current orientation
     * before sendViewSize reads their sizes.
     */
    fun initView() {
        LoggingService.writeLog("UIModule", "Initializing view.", EnumLogLevel.DEBUG)
        viewService.initView(context.resources.configuration.orientation)
        sendViewSize()
    }

    /**
     * Attaches the renderer once the camera preview is ready.
     */
    override fun onCameraReady(cameraView: SurfaceViewRenderer) {
        viewService.addCameraViewToLayout(cameraView)
    }

    /**
     * The buffered size is dropped, so a later start does not send a stale size. The views and the
     * camera are then cleared.
     */
    override fun destroyInModule() {
        viewSize = null
        viewService.clearView(null)
        viewService.clearCamera()
    }

    /**
     * The same command goes into both maps, so ViewService and the view model resolve an
     * IEnumCommand to the same Command. removeCommand keeps the two maps in step.
     */
    fun setCommand(enumCommand: IEnumCommand, command: Command) {
        viewService.commandList[enumCommand] = command
        viewModel.commandList[enumCommand] = command
    }

    fun removeCommand(enumCommand: IEnumCommand) {
        viewService.commandList.remove(enumCommand)
        viewModel.commandList.remove(enumCommand)
    }

    /**
     * Any toast and banner are hidden before the dialog. A retry is then counted and
     * RESET_CURRENT_STEP is raised on the shared handler; onMsg maps that message to
     * ResetCurrentStep.
     */
    private fun onShowDialog(dialogRequest: ZmqProtobuf.ShowDialog) {
        val dialog = dialogRequest.dialogType
        val text = dialogRequest.text

        LoggingService.writeLog("UIModule", "onShowDialog => dialog = [$dialog] $text", EnumLogLevel.DEBUG)

        viewModel.dispatch(SdkAction.HideMessageView)
        viewModel.dispatch(SdkAction.HideBanner)
        viewModel.dispatch(SdkAction.ShowDialog(dialogRequest))

        EventLogService.increaseCurrentRetryNb()
        Idcheckio.msgHandler.raiseMsg(EnumMsg.RESET_CURRENT_STEP, null)
    }

    private fun onShowLivenessTutorial(tutorialRequest: ZmqProtobuf.ShowLivenessTutorial) {
        LoggingService.writeLog("UIModule", "onShowLivenessTutorial => tutorial = '${tutorialRequest.id}'", EnumLogLevel.DEBUG)

        viewModel.dispatch(SdkAction.HideMessageView)
        viewModel.dispatch(SdkAction.HideBanner)
        viewModel.dispatch(SdkAction.HideLoadingView)
        viewModel.dispatch(SdkAction.HideConsentCard)

        // The tutorial is looked up by the part of the id before the first plus sign, so "A+B" is
        // looked up as "A" and an id without a plus is used whole. fromCode may return null, and
        // the checks below allow for that.
        val code = tutorialRequest.id
        val tutorial = TutorialId.fromCode(code.split("+").first())

        // Falcon error tutorials reset the current step and count a retry before anything is
        // shown.
        if (tutorial?.isFalconError == true) {
            Idcheckio.msgHandler.raiseMsg(EnumMsg.RESET_CURRENT_STEP, null)
            EventLogService.increaseCurrentRetryNb()
        }

        // Priority order: a Falcon retry when isFalconRetry gives a type, then the two fatal
        // tutorials, then the NFC error codes, and finally the generic tutorial.
        viewModel.dispatch(
            FalconRetryType.isFalconRetry(tutorial)?.let {
                SdkAction.ShowFalconRetry(it)
            } ?: when (tutorial) {
                // The fatal tutorials take an ExitSession. When the user acknowledges, the session
                // ends with the matching error reported to resultListener.
                TutorialId.FATAL_NETWORK_TOO_SLOW -> SdkAction.ShowErrorTutorial(
                    TutorialType.FATAL_NETWORK_TOO_SLOW,
                    ExitSession(IdcheckioError.NETWORK_TOO_SLOW_ERROR.toErrorMsg(null))
                )
                TutorialId.FATAL_VIDEO_RESOLUTION_TOO_LOW -> SdkAction.ShowErrorTutorial(
                    TutorialType.FATAL_VIDEO_RESOLUTION_TOO_LOW,
                    ExitSession(IdcheckioError.VIDEO_RESOLUTION_TOO_LOW.toErrorMsg(null))
                )

                else -> {
                    // These checks use the full code, not the part before the plus sign. The two
                    // reading errors must match exactly, while chip-not-detected only has to
                    // appear somewhere in the code.
                    when {
                        code in listOf(
                            TutorialId.ERROR_EMRTD_MOVE_SLOWLY.code,
                            TutorialId.ERROR_EMRTD_KEEP_PHONE_ON_DOC.code
                        ) -> SdkAction.UpdateNfcCinematic(NfcCinematic.NfcReadingError)
                        code.contains(TutorialId.ERROR_EMRTD_CHIP_NOT_DETECTED.code) -> {
                            SdkAction.UpdateNfcCinematic(NfcCinematic.NfcChipDetectionError)
                        }
                        else -> {
                            EventLogService.useScope { }
                            // The generic tutorial gets the raw code and the last document crop,
                            // which may be null.
                            SdkAction.ShowTutorial(code, documentCrop)
                        }
                    }
                }
            }
        )
    }

    override fun createInModule() {}

    /**
     * A payload that is not a UIType, null included, becomes TOAST. In that case the log line
     * prints null, because it runs before the fallback.
     */
    private fun Any?.getUiType(): ZmqProtobuf.UIMessage.UIType {
        return (this as? ZmqProtobuf.UIMessage.UIType).also {
            LoggingService.writeLog("UIModule", "Received UIType: $it", EnumLogLevel.VERBOSE)
        } ?: ZmqProtobuf.UIMessage.UIType.TOAST
    }

    /**
     * Clears the mask, message and loader, then opens the retry popup. The callback decides
     * between retrying and the failure path.
     */
    private fun showRetryPopUp(callback: SuccessOrFailure, retryType: RetryType) {
        hideMaskAndMessage()
        viewModel.dispatch(SdkAction.HideLoadingView)
        viewModel.dispatch(SdkAction.ShowRetryPopup(context, callback, retryType))
    }

    /**
     * Same clearing as showRetryPopUp. The payload must be an UploadCallback, or the cast throws.
     */
    private fun showSide2Popup(isVersoWithSignature: Boolean, data: Any?) {
        hideMaskAndMessage()
        viewModel.dispatch(SdkAction.HideLoadingView)
        viewModel.dispatch(SdkAction.ShowSide2Popup(isVersoWithSignature, context, data as UploadCallback))
    }

    /**
     * A callback with a single way out. onSuccess reports the captured error to resultListener as
     * an SDK failure, and onFailure throws IllegalArgumentException.
     */
    private inner class ExitSession(private val errorMsg: ErrorMsg) : SuccessOrFailure {
        override fun onSuccess() {
            resultListener.onSdkFailed(errorMsg)
        }

        override fun onFailure() {
            throw IllegalArgumentException("Not supposed to be called.")
        }
    }
}

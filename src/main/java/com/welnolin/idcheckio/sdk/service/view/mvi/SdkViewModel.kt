/*
 * Turns each SdkAction passed to dispatch into changes of SdkState sub-states and into runs of
 * registered commands. handle is one large when. Most branches call updateState with a copy of one
 * sub-state, filled with colors from the private theme getters. Other branches execute a
 * commandList entry, raise messages on Idcheckio.msgHandler or post delayed updates on the main
 * looper. theme, dayNightTheme, appTheme and resources must be set before any branch reads colors,
 * and SetCaptureParams must run before any branch reads captureParams, since these are lateinit. A
 * few private fields carry data between actions: stored bitmaps, the consent callback and the
 * audio/video readiness flag.
 */
package com.welnolin.idcheckio.sdk.service.view.mvi

import android.animation.ValueAnimator
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import com.welnolin.idcheckio.sdk.R
import com.welnolin.idcheckio.sdk.bean.CaptureMode
import com.welnolin.idcheckio.sdk.bean.CaptureParams
import com.welnolin.idcheckio.sdk.bean.DayNightTheme
import com.welnolin.idcheckio.sdk.bean.DebugMask
import com.welnolin.idcheckio.sdk.bean.DocumentPresentation
import com.welnolin.idcheckio.sdk.bean.DocumentStepType
import com.welnolin.idcheckio.sdk.bean.DocumentType
import com.welnolin.idcheckio.sdk.bean.EnumExtraParameters
import com.welnolin.idcheckio.sdk.bean.EnumLogLevel
import com.welnolin.idcheckio.sdk.bean.EnumParameters
import com.welnolin.idcheckio.sdk.bean.OnboardingType
import com.welnolin.idcheckio.sdk.bean.Orientation
import com.welnolin.idcheckio.sdk.bean.Quad
import com.welnolin.idcheckio.sdk.bean.Theme
import com.welnolin.idcheckio.sdk.bean.message.EnumMsg
import com.welnolin.idcheckio.sdk.bean.getOnlineConfig
import com.welnolin.idcheckio.sdk.component.Idcheckio
import com.welnolin.idcheckio.sdk.interfaces.camera.Size
import com.welnolin.idcheckio.sdk.interfaces.cis.CISType
import com.welnolin.idcheckio.sdk.manager.steps.SuccessOrFailure
import com.welnolin.idcheckio.sdk.manager.steps.UploadCallback
import com.welnolin.idcheckio.sdk.module.ui.command.AcceptAdjustCrop
import com.welnolin.idcheckio.sdk.module.ui.command.Command
import com.welnolin.idcheckio.sdk.module.ui.command.ConfirmDialogClick
import com.welnolin.idcheckio.sdk.module.ui.command.EnumCommand
import com.welnolin.idcheckio.sdk.module.ui.command.EnumCommandInternal
import com.welnolin.idcheckio.sdk.module.ui.command.IEnumCommand
import com.welnolin.idcheckio.sdk.service.event.EventLogService
import com.welnolin.idcheckio.sdk.service.log.LoggingService
import com.welnolin.idcheckio.sdk.service.view.EnumMessageView
import com.welnolin.idcheckio.sdk.service.view.TiltingDocumentAnimator
import com.welnolin.idcheckio.sdk.service.view.customview.RadioType
import com.welnolin.idcheckio.sdk.service.view.maskview.quad.QuadDisplayType
import com.welnolin.idcheckio.sdk.service.view.mvi.specific.ShowTutorial
import com.welnolin.idcheckio.sdk.service.view.mvi.state.DialogType
import com.welnolin.idcheckio.sdk.service.view.mvi.state.MaskType
import com.welnolin.idcheckio.sdk.service.view.mvi.state.SdkState
import com.welnolin.idcheckio.sdk.service.view.mvi.state.copyWithMaskType
import com.welnolin.idcheckio.sdk.service.view.tutorial.TutorialType
import com.welnolin.idcheckio.sdk.utils.ViewUtils
import com.welnolin.idcheckio.sdk.utils.writeBitmapInTempFile
import com.welnolin.protobuf.zmqmarker.ZmqProtobuf
import com.welnolin.protobuf.zmqmarker.ZmqProtobufResponse
import java.util.Timer
import kotlin.concurrent.timerTask

internal const val defaultPrimaryColor = 0x00E75C33
internal const val defaultBackgroundColor = 0x0023232B
internal const val defaultForegroundColor = 0x00FFFFFF
internal const val defaultBorderColor = 0x00FFFFFF
internal const val defaultTransparentColor = 0x00000000

class SdkViewModel : BaseSdkViewModel() {

    /**
     * Saved by ShowConsentCard and invoked by ConsentClick. While no consent card has been shown
     * it is null, and ConsentClick then does nothing.
     */
    private var consentCallback: SuccessOrFailure? = null
    /**
     * Holds the last non-null bitmap given by StoreIntermediateBitmap; the tilt-document animation
     * displays it.
     */
    private var tempCroppedImage: Bitmap? = null
    /**
     * Holds the face bitmap stored by StoreChallengeFace; ShowChallengeMask places it in the
     * challenge mask.
     */
    private var tempFaceImage: Bitmap? = null
    /**
     * Set by HideTutorial in video-ID scan and liveness flows. HideTutorialForAudioVideo clears
     * the tutorial only while this flag is true, and it resets the flag, so each such HideTutorial
     * allows one clear.
     */
    private var isAudioVideoReady = false
    /**
     * Handler of the most recent StartMessageViewTimer, kept so HideMessageViewAndCancelTimer can
     * cancel the pending show.
     */
    private var adjustCropHandler: Handler? = null
    /**
     * Set by SetCaptureParams. A non-null value marks the flow as IPS and is also passed to the
     * identity-document presentation.
     */
    private var onboardingType: OnboardingType? = null

    /**
     * Commands are looked up by key when an action needs work done outside the view model. A
     * missing key turns the ?.execute() call into a no-op.
     */
    val commandList: MutableMap<IEnumCommand, Command> = HashMap()
    /**
     * Reading captureParams or any of the theme fields below before assignment throws
     * UninitializedPropertyAccessException, so SetCaptureParams and the theme setup must come
     * before the actions that depend on them.
     */
    lateinit var captureParams: CaptureParams
    lateinit var theme: Theme
    lateinit var dayNightTheme: DayNightTheme
    lateinit var viewSize: Size
    /**
     * appTheme and resources are used to turn the color resource ids from dayNightTheme, and the
     * step-ok color, into color ints.
     */
    lateinit var appTheme: Resources.Theme
    lateinit var resources: Resources

    init {
        // Seeds state with a default SdkState and fills every LiveData, so observers have values
        // before the first action.
        init(SdkState())
    }

    /**
     * The state parameter is the snapshot taken in dispatch, and it becomes stale once a branch
     * calls updateState. That is why some branches read this.state, while lambdas passed to
     * updateState get the current snapshot as it. The verbose log falls back to an empty string
     * because canonicalName is null for local or anonymous classes.
     */
    override fun handle(action: SdkAction, state: SdkState) {
        // Log action before handling
        LoggingService.writeLog(TAG, action::class.java.canonicalName ?: "", EnumLogLevel.VERBOSE)
        when (action) {
            is SdkAction.SetCaptureParams -> {
                captureParams = action.captureParams
                onboardingType = action.onboardingType
                // The flow counts as IPS whenever an onboarding type was supplied.
                val isIps = onboardingType != null

                // The value is compared with true, so null or a non-Boolean counts as off. In that
                // case isConfirmAbortActivated keeps its previous value instead of being reset to
                // false.
                if (captureParams.getExtraParameterOrDefault(EnumExtraParameters.CONFIRM_ABORT) == true) {
                    updateState { it.actionState.copy(isIps = isIps, isConfirmAbortActivated = true) }
                } else {
                    updateState { it.actionState.copy(isIps = isIps) }
                }
            }
            is SdkAction.SetFaceSide -> {
                // faceSide is later compared with actualSide to choose the second-side
                // presentation.
                updateState { it.tutorialState.copy(faceSide = action.side) }
            }
            is SdkAction.ShowLogo -> {
                updateState {
                    // When the action carries a color, the logo state only takes it as
                    // foregroundColor and isLogoDisplayed is left unchanged. Without a color, the
                    // logo is just marked displayed.
                    action.backgroundColor?.let { color ->
                        it.logoState.copy(
                                foregroundColor = color
                        )
                    } ?: it.logoState.copy(isLogoDisplayed = true)
                }
            }
            is SdkAction.ShowLoadingView -> {
                updateState {
                    // The spinner stays hidden while the consent card is shown, judged from the
                    // snapshot taken at dispatch.
                    it.loadingViewState.copy(
                            isLoadingViewDisplayed = !state.consentState.isConsentDisplayed,
                            loadingId = R.layout.idcheckio_sdk_indeterminate_loading_view,
                            backgroundColor = secondaryBackgroundColor
                    )
                }
            }
            is SdkAction.HideLoadingView -> {
                updateState {
                    it.loadingViewState.copy(isLoadingViewDisplayed = false, isLoadingCardDisplayed = false)
                }
                // Hiding the loading view also hides the upload-and-analysis overlay.
                reduceUploadAndAnalysisState(isDisplayed = false)
            }
            is SdkAction.ShowMask -> {
                updateState {
                    // Shows the plain document mask: the crop quad is drawn and any image-view
                    // animation mask is turned off.
                    it.maskState.copy(
                            isMaskDisplayed = true,
                            maskColor = borderColor,
                            backgroundColor = secondaryBackgroundColor,
                            quadToDisplayType = QuadDisplayType.CROP_QUAD,
                            isImageViewMaskDisplayed = false
                    )
                }
            }
            is SdkAction.HideMask -> {
                updateState {
                    it.maskState.copy(isMaskDisplayed = false, isImageViewMaskDisplayed = false)
                }
                reduceUploadAndAnalysisState(isDisplayed = false)
            }
            is SdkAction.UpdateMask -> {
                // Only the quad changes; visibility and colors stay as ShowMask set them.
                updateState {
                    it.maskState.copy(
                            quad = action.quad
                    )
                }
            }
            is SdkAction.ShowDebugQuad -> {
                if (!action.quad.isEmpty()) { }
                updateState { it.debugState.copy(isMaskDisplayed = false) }
            }
            is SdkAction.HideDebugQuad -> {
                updateState { it.debugState.copy(isMaskDisplayed = false) }
            }
            is SdkAction.ShowFlash -> {
                // The pressed flag is not cleared by HideFlash. So if the user turned the flash
                // on, showing the button again restarts the torch.
                updateState { it.torchState.copy(isFlashDisplayed = true, backgroundColor = secondaryBackgroundColor) }
                // this.state is read here because the update above has already replaced the
                // snapshot.
                if (this.state.torchState.isFlashPressed) {
                    commandList[EnumCommand.StartFlash]?.execute()
                }
            }
            is SdkAction.HideFlash -> {
                updateState { it.torchState.copy(isFlashDisplayed = false) }
                // Stops the torch without clearing isFlashPressed, which ShowFlash relies on.
                commandList[EnumCommand.StopFlash]?.execute()
            }
            is SdkAction.SwitchFlash -> {
                // Toggles the torch. The pressed flag and the torch command always change
                // together; for example, pressed false becomes true and StartFlash runs.
                if (this.state.torchState.isFlashPressed) {
                    updateState { it.torchState.copy(isFlashPressed = false) }
                    commandList[EnumCommand.StopFlash]?.execute()
                } else {
                    updateState { it.torchState.copy(isFlashPressed = true) }
                    commandList[EnumCommand.StartFlash]?.execute()
                }
            }

            is SdkAction.ShowManualButton -> {
                // Positional copy of the displayed flag, orientation and background color. The
                // ORIENTATION value is cast to Orientation, which throws ClassCastException if it
                // holds another type.
                updateState {
                    it.manualButtonState.copy(
                            true,
                            captureParams.getParameterOrDefault(EnumParameters.ORIENTATION) as Orientation,
                            secondaryBackgroundColor)
                }
            }
            is SdkAction.HideManualButton -> {
                updateState { it.manualButtonState.copy(isManualButtonDisplayed = false) }
            }
            is SdkAction.ManualButtonClick -> {
                // Take the image
                commandList[EnumCommand.TakePicture]?.execute()
            }
            is SdkAction.ShowConfirmPopup -> {
                val response = action.data.confirmRequest
                // The callback closes the result popup and passes the user's choice to
                // AcceptResults or DeclineResults. Only the accept path also raises
                // SHOW_SCANNER_ANIMATION.
                val cb = object : SuccessOrFailure {
                    override fun onSuccess() {
                        val accept = commandList[EnumCommand.AcceptResults]
                        accept?.execute()
                        updateState {
                            // Clears the popup and drops the document bitmap and data card view
                            // held in the tutorial state.
                            it.tutorialState.copy(
                                    tutorialToShow = null,
                                    documentBitmap = null,
                                    dataCardView = null
                            )
                        }
                        Idcheckio.msgHandler.raiseMsg(EnumMsg.SHOW_SCANNER_ANIMATION, true)
                    }

                    override fun onFailure() {
                        val decline = commandList[EnumCommand.DeclineResults]
                        decline?.execute()
                        updateState {
                            it.tutorialState.copy(
                                    tutorialToShow = null,
                                    documentBitmap = null,
                                    dataCardView = null
                            )
                        }
                    }
                }
                // Branches are checked in order. A document with a known class shows the
                // extracted-data card. Otherwise a crop result, and failing that the source image,
                // is shown as a cropped picture. If none applies, no popup appears and cb is never
                // reachable.
                if (response.data.extractResult.document.classInfo.type != ZmqProtobufResponse.ClassInfo.DocumentType.UNKNOWN) {
                    updateState {
                        it.tutorialState.copy(
                                tutorialToShow = TutorialType.EXTRACTED_DATA,
                                callback = cb,
                                primaryColor = primaryColor,
                                backgroundColor = secondaryBackgroundColor,
                                foregroundColor = backgroundColor,
                                titleColor = titleColor,
                                textColor = textColor,
                                dataCardView = ViewUtils.createDataCardView(response.data.extractResult, action.context)
                        )
                    }
                } else if (response.data.hasCropResult()) {
                    val image = response.data.cropResult.image
                    // Decoded with a 500 by 500 target so the preview is a sampled bitmap, then
                    // written to a temp file; the tutorial state keeps only the path.
                    val decodedBitmap = ViewUtils.decodeSampledBitmapFromByteArray(image.data.toByteArray(), image.width, image.height, image.formatValue, 500, 500)
                    val imagePath = writeBitmapInTempFile(action.context, decodedBitmap, "crop.jpg")
                    updateState {
                        it.tutorialState.copy(
                                tutorialToShow = TutorialType.CROPPED_PICTURE,
                                callback = cb,
                                croppedImage = imagePath,
                                primaryColor = primaryColor,
                                backgroundColor = secondaryBackgroundColor,
                                foregroundColor = backgroundColor,
                                titleColor = titleColor,
                                textColor = textColor
                        )
                    }
                } else if (response.data.hasSource()) {
                    // Used when there is no crop result: the full source image goes through the
                    // same decode-and-save steps under a different file name.
                    val image = response.data.source
                    val decodedBitmap = ViewUtils.decodeSampledBitmapFromByteArray(image.data.toByteArray(), image.width, image.height, image.formatValue, 500, 500)
                    val imagePath = writeBitmapInTempFile(action.context, decodedBitmap, "source.jpg")
                    updateState {
                        it.tutorialState.copy(
                            tutorialToShow = TutorialType.CROPPED_PICTURE,
                            callback = cb,
                            croppedImage = imagePath,
                            primaryColor = primaryColor,
                            backgroundColor = secondaryBackgroundColor,
                            foregroundColor = backgroundColor,
                            titleColor = titleColor,
                            textColor = textColor
                        )
                    }
                }
            }
            is SdkAction.ShowSide2Popup -> {
                updateState {
                    // CAPTURE_MODE is cast to CaptureMode, so a value of another type throws
                    // ClassCastException inside the update lambda.
                    val captureMode = captureParams.getExtraParameterOrDefault(
                        EnumExtraParameters.CAPTURE_MODE
                    ) as CaptureMode
                    it.tutorialState.copy(
                            tutorialToShow = TutorialType.SECOND_SIDE,
                            callback = action.callback,
                            primaryColor = primaryColor,
                            backgroundColor = secondaryBackgroundColor,
                            foregroundColor = backgroundColor,
                            titleColor = titleColor,
                            textColor = textColor,
                            documentPresentation = if (action.isVersoWithSignature) {
                                DocumentPresentation.PassportSignature(
                                    captureMode = captureMode
                                )
                            } else {
                                // isFaceSide is true when the side set by SetFaceSide equals the
                                // side last set by UpdateSide.
                                DocumentPresentation.IdentityDocumentSecondSide(
                                    captureMode = captureMode,
                                    isFaceSide = it.tutorialState.faceSide == it.tutorialState.actualSide
                                )
                            }
                    )
                }
            }
            is SdkAction.ShowPresentationPage -> {
                reduceTutorialForDocumentPresentation(action.captureMode, action.callback)
            }
            is SdkAction.NotifyUpload -> {
                updateState {
                    // Marks the tutorial as loading and records whether the user chose to upload.
                    it.tutorialState.copy(isLoadingDisplayed = true, isUploadEnabled = action.isUploadSelected)
                }
            }
            is SdkAction.RegisterImageForRetry -> {
                updateState {
                    // The image is kept in the tutorial state for a later retry.
                    it.tutorialState.copy(imageForRetry = action.image)
                }
            }
            is SdkAction.ShowRetryPopup -> {
                updateState {
                    // tutorialMessage is cleared so a message left from an earlier tutorial does
                    // not show on the retry screen.
                    it.tutorialState.copy(
                            tutorialToShow = TutorialType.QUALITY_RETRY,
                            tutorialMessage = null,
                            callback = action.successOrFailure,
                            retryType = action.retryType,
                            primaryColor = primaryColor,
                            backgroundColor = secondaryBackgroundColor,
                            foregroundColor = backgroundColor,
                            titleColor = titleColor,
                            textColor = textColor
                    )
                }
            }
            is SdkAction.ShowMessageView -> {
                updateState {
                    it.messageViewState.copy(
                            isMessageViewDisplayed = true,
                            messageView = action.messageView,
                            displayType = action.messageViewType)
                }
            }
            is SdkAction.HideMessageView -> {
                updateState { it.messageViewState.copy(isMessageViewDisplayed = false) }
                // Hide upload and analysis view when mask is complete and upload and analysis is still displayed
                if (state.uploadAndAnalysisState.isCompleteMask && state.uploadAndAnalysisState.showUploadAndAnalysisView) {
                    reduceUploadAndAnalysisState(isDisplayed = false)
                }
            }
            SdkAction.HideTutorialForRetry -> {
                // Only clears the tutorial type. Unlike HideTutorial, it runs no command and
                // leaves the loading flag alone.
                updateState { it.tutorialState.copy(tutorialToShow = null) }
            }
            SdkAction.HideTutorial -> {
                // There are three paths. Video-ID scan and liveness set isAudioVideoReady and may
                // keep the tutorial on screen. Every other flow hides the tutorial unless
                // START_NFC is showing. All paths run SkipTutorial through sendHideTutorial.
                if (captureParams.documentStepType == DocumentStepType.VIDEOIDSCAN) {
                    isAudioVideoReady = true
                    // For video-ID scan, the UI is cleared only when the doc-liveness retry
                    // tutorial is showing. Loading is then set back to true after sendHideTutorial
                    // may have set it to false.
                    val hideUi = newTutorialLiveData.value?.tutorialToShow == TutorialType.DOC_LIVENESS_RETRY
                    sendHideTutorial(hideUi)
                    updateState { it.tutorialState.copy(isLoadingDisplayed = true) }
                } else if (captureParams.documentType == DocumentType.LIVENESS) {
                    isAudioVideoReady = true
                    // Liveness keeps the tutorial on screen; HideTutorialForAudioVideo clears it
                    // later.
                    sendHideTutorial(false)
                } else {
                    // The START_NFC tutorial is skipped without resetting the tutorial UI
                    if (newTutorialLiveData.value?.tutorialToShow == TutorialType.START_NFC) {
                        sendHideTutorial(false)
                    } else {
                        sendHideTutorial()
                    }
                }
            }
            is SdkAction.HideTutorialForAudioVideo -> {
                // The flag is reset before the update, so a repeated HideTutorialForAudioVideo
                // does nothing until the next HideTutorial.
                if (isAudioVideoReady) {
                    isAudioVideoReady = false
                    updateState {
                        it.tutorialState.copy(
                                tutorialToShow = null,
                                isLoadingDisplayed = false,
                                hideVideo = false
                        )
                    }
                }
            }
            is SdkAction.HideVideoOnTutorial -> {
                // Only the bio-liveness tutorial has a video to hide; with any other tutorial this
                // action does nothing.
                if (state.tutorialState.tutorialToShow == TutorialType.BIO_LIVENESS) {
                    updateState {
                        it.tutorialState.copy(
                                hideVideo = true
                        )
                    }
                }
            }
            is SdkAction.ShowErrorTutorial -> {
                updateState {
                    it.tutorialState.copy(
                            tutorialToShow = action.tutorialType,
                            callback = action.successOrFailure,
                            primaryColor = primaryColor,
                            backgroundColor = secondaryBackgroundColor,
                            foregroundColor = backgroundColor,
                            titleColor = titleColor,
                            textColor = textColor
                    )
                }
            }
            is SdkAction.ShowTutorial -> {
                // Hide upload and analysis view if shown
                if (state.uploadAndAnalysisState.showUploadAndAnalysisView) {
                    reduceUploadAndAnalysisState(isDisplayed = false)
                }
                // ShowTutorial maps the tutorial id to a pair of tutorial type and message.
                val (tutorialType, tutorialMessage) = ShowTutorial().process(action.tutorialId)
                updateState {
                    // falconCallback builds a new object on each read. Its onSuccess dispatches
                    // HideTutorial, and its onFailure throws.
                    it.tutorialState.copy(
                            tutorialToShow = tutorialType,
                            tutorialMessage = tutorialMessage,
                            documentBitmap = action.documentBitmap,
                            callback = falconCallback,
                            primaryColor = primaryColor,
                            backgroundColor = secondaryBackgroundColor,
                            foregroundColor = backgroundColor,
                            titleColor = titleColor,
                            textColor = textColor
                    )
                }
            }
            is SdkAction.ShowFalconRetry -> {
                // Other tutorial fields, colors included, keep their values from the previous
                // tutorial state.
                updateState {
                    it.tutorialState.copy(
                            callback = falconCallback,
                            tutorialToShow = TutorialType.FALCON_RETRY,
                            falconRetryType = action.retryType
                    )
                }
            }
            is SdkAction.ShowDialog -> {
                // Dialog types other than INFO, WARNING and ERROR give a null status.
                val dialogStatus = when (action.dialogData.dialogType) {
                    ZmqProtobuf.ShowDialog.Type.INFO -> DialogType.INFO
                    ZmqProtobuf.ShowDialog.Type.WARNING -> DialogType.WARNING
                    ZmqProtobuf.ShowDialog.Type.ERROR -> DialogType.ERROR
                    else -> null
                }
                updateState {
                    // Positional copy of the displayed flag, status, icon, text and button label,
                    // then background and primary colors. The backgroundColor passed here is the
                    // theme's foreground color.
                    it.dialogState.copy(
                            true,
                            dialogStatus,
                            action.dialogData.icon,
                            action.dialogData.text,
                            action.dialogData.buttonLabel,
                            backgroundColor,
                            primaryColor
                    )
                }
            }
            is SdkAction.DialogButtonClick -> {
                val cd = javaClass.simpleName
                LoggingService.writeLog(cd, "SdkAction.DialogButtonClick(isStatusOK=${action.isStatusOK})", EnumLogLevel.DEBUG)
                // The command is fetched by its internal key and cast. If it is absent or of
                // another type nothing is sent, but the dialog still closes.
                val confirm = (commandList[EnumCommandInternal.ConfirmDialogClick] as? ConfirmDialogClick)
                confirm?.execute(action.isStatusOK, action.timestamp, action.errorMessage)
                // Two updates are needed because each updateState call changes one sub-state: this
                // one closes the dialog and the next hides the image-view mask.
                updateState {
                    it.dialogState.copy(isDialogDisplayed = false)
                }
                updateState {
                    it.maskState.copy(isImageViewMaskDisplayed = false)
                }
            }
            is SdkAction.ShowAdjustCrop -> {
                // A zero-sized image leaves nothing to adjust, so the mask quad is accepted at
                // once and the crop view stays closed.
                if (action.image.width > 0 && action.image.height > 0) {
                    // Decode image
                    val rawBytes = action.image.data.toByteArray()
                    val options = BitmapFactory.Options()
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888
                    // decodeByteArray returns null when the bytes are not a decodable image, so
                    // the crop state can end up holding a null bitmap.
                    val bitmap = BitmapFactory.decodeByteArray(rawBytes, 0, action.image.data.toByteArray().size, options)

                    // The crop hint message is shown before the crop view opens.
                    updateState { it.messageViewState.copy(isMessageViewDisplayed = true, messageView = EnumMessageView.CROP_YOUR_DOCUMENT) }
                    // State update
                    updateState { it.adjustCropState.copy(true, action.mask, primaryColor, borderColor, backgroundColor, secondaryBackgroundColor, bitmap) }
                } else {
                    (commandList[EnumCommand.AcceptAdjustCrop] as? AcceptAdjustCrop)?.execute(
                            Quad(action.mask.leftTop, action.mask.leftBottom, action.mask.rightTop, action.mask.rightBottom)
                    )
                    // The crop view is closed only after the mask quad has been accepted, with its
                    // corners passed in the order leftTop, leftBottom, rightTop, rightBottom.
                    updateState { it.adjustCropState.copy(isAdjustCropDisplayed = false) }
                }
            }
            is SdkAction.AcceptAdjustCrop -> {
                (commandList[EnumCommand.AcceptAdjustCrop] as? AcceptAdjustCrop)?.execute(action.quad)
                // The command gets the quad the user edited before the crop view closes. If
                // AcceptAdjustCrop is not registered, only the view closes.
                updateState { it.adjustCropState.copy(isAdjustCropDisplayed = false) }
            }
            is SdkAction.DeclineAdjustCrop -> {
                // Declining runs its command and then closes the crop view.
                commandList[EnumCommand.DeclineAdjustCrop]?.execute()
                updateState { it.adjustCropState.copy(isAdjustCropDisplayed = false) }
            }

            // Show the message view after a delay
            is SdkAction.StartMessageViewTimer -> {
                // Posted on the main looper because updateState sets LiveData values. The handler
                // is stored so HideMessageViewAndCancelTimer can drop the pending 3000 ms show;
                // for example, a timer started at t and cancelled at t plus 1 s never shows the
                // message.
                Handler(Looper.getMainLooper()).also { adjustCropHandler = it }.postDelayed(
                        {
                            updateState { it.messageViewState.copy(isMessageViewDisplayed = true) }
                        }, 3000
                )
            }
            is SdkAction.HideMessageViewAndCancelTimer -> {
                updateState { it.messageViewState.copy(isMessageViewDisplayed = false) }
                // removeCallbacksAndMessages(null) drops every pending runnable on this handler.
                // The handler posted by ShowStepEnd is a separate one and is not cancelled here.
                adjustCropHandler?.removeCallbacksAndMessages(null)
            }
            is SdkAction.ShowQuitConfirmation -> {
                // Only toggles visibility; the dialog content stays as ShowDialog last set it.
                updateState { it.dialogState.copy(isDialogDisplayed = true) }
            }
            is SdkAction.HideQuitConfirmation -> {
                updateState { it.dialogState.copy(isDialogDisplayed = false) }
            }
            is SdkAction.Back -> {
                // NFC_BACK is raised before the Back command runs.
                Idcheckio.msgHandler.raiseMsg(EnumMsg.NFC_BACK, null)
                commandList[EnumCommandInternal.Back]?.execute()
            }
            is SdkAction.StartFocusOnTouch -> {
                updateState {
                    it.actionState.copy(isFocusOnTouchActivated = true)
                }
            }
            is SdkAction.StopFocusOnTouch -> {
                updateState {
                    it.actionState.copy(isFocusOnTouchActivated = false)
                }
            }
            is SdkAction.OnClickFocus -> commandList[EnumCommandInternal.OneShotFocus]?.execute()
            is SdkAction.StartColors -> commandList[EnumCommandInternal.StartColors]?.execute()
            is SdkAction.EndColors -> commandList[EnumCommandInternal.EndColors]?.execute()
            is SdkAction.UpdateDebugText -> {
                // An empty text hides the debug text but keeps the old text in the state; any
                // other text is shown.
                if (action.text.isEmpty()) {
                    updateState { it.debugTextState.copy(isDebugTextDisplayed = false) }
                } else {
                    updateState { it.debugTextState.copy(true, action.text) }
                }
            }
            is SdkAction.UpdateDebugMask -> {
                // This is the list held by the current debug mask state, and it is changed in
                // place. The copy below republishes the same list object.
                val debugMaskList = state.debugMaskState.debugMaskList
                val mask = debugMaskList.firstOrNull { it.id == action.id }
                if (mask != null) {
                    // An existing entry is replaced by appending an updated copy and then removing
                    // the original, so the entry moves to the end; for example, [a, b] updated for
                    // a becomes [b, a']. Color.parseColor throws IllegalArgumentException for a
                    // color string it does not recognize.
                    debugMaskList.add(mask.copy(quad = action.mask, color = Color.parseColor(action.color)))
                    debugMaskList.remove(mask)
                } else {
                    // An id not yet in the list is appended.
                    debugMaskList.add(DebugMask(action.id, action.mask, Color.parseColor(action.color)))
                }
                updateState { it.debugMaskState.copy(debugMaskList) }
            }
            is SdkAction.ClearDebugMask -> {
                // Removes every entry with the id. If none match, the list is unchanged but still
                // republished.
                state.debugMaskState.debugMaskList.removeAll { it.id == action.id }
                updateState { it.debugMaskState.copy(state.debugMaskState.debugMaskList) }
            }
            is SdkAction.ShowActivateNfcTutorial -> {
                updateState {
                    it.tutorialState.copy(
                        tutorialToShow = TutorialType.ACTIVATE_NFC,
                        callback = action.successOrFailure,
                        primaryColor = primaryColor,
                        backgroundColor = secondaryBackgroundColor,
                        foregroundColor = backgroundColor,
                        titleColor = titleColor,
                        textColor = textColor
                    )
                }
            }

            is SdkAction.UpdateNfcCinematic -> {
                // Entering the NFC tutorial first hides the upload-and-analysis overlay.
                reduceUploadAndAnalysisState(isDisplayed = false)
                updateState {
                    // Falls back to successOrFailureTutorial when the action carries no callback,
                    // and keeps the previous nfcType when the action has none.
                    it.tutorialState.copy(
                        tutorialToShow = TutorialType.START_NFC,
                        callback = action.successOrFailure ?: successOrFailureTutorial,
                        primaryColor = primaryColor,
                        backgroundColor = secondaryBackgroundColor,
                        foregroundColor = backgroundColor,
                        titleColor = titleColor,
                        textColor = textColor,
                        nfcCinematic = action.nfcCinematic,
                        nfcType = action.nfcType ?: it.tutorialState.nfcType
                    )
                }
            }

            is SdkAction.NfcBackPressed -> {
                // Back exits directly only when neither confirm-abort nor IPS is active. Otherwise
                // a confirmation popup is shown with the theme's colors.
                if (!state.actionState.isConfirmAbortActivated && !state.actionState.isIps) {
                    Idcheckio.msgHandler.raiseMsg(EnumMsg.NFC_BACK, null)
                    commandList[EnumCommandInternal.Back]?.execute()
                } else {
                    updateState {
                        it.actionState.copy(isConfirmPopupDisplayed = true, foregroundColor = backgroundColor, primaryColor = primaryColor)
                    }
                }
            }

            is SdkAction.StoreIntermediateBitmap -> {
                // A null bitmap keeps the previously stored one.
                action.croppedBitmap?.let {
                    tempCroppedImage = it
                }
            }

            is SdkAction.ShowVideoIdScanTiltDocumentXAxisAnimation -> {
                // Portrait selects the Y-axis animation with rotation, and landscape selects the
                // X-axis animation without rotation.
                val pair = when(action.isPortrait) {
                    true -> TiltingDocumentAnimator.AnimationType.AXIS_Y to true
                    false -> TiltingDocumentAnimator.AnimationType.AXIS_X to false
                }
                // Uses the bitmap last stored by StoreIntermediateBitmap, which is null if none
                // was stored.
                updateState {
                    it.tiltDocumentAnimationState.copy(
                        isDisplayed = true,
                        isFadeout = false,
                        animationType = pair.first,
                        bitmap = tempCroppedImage,
                        mustRotate = pair.second
                    )
                }
            }
            is SdkAction.StopVideoIdScanTiltDocumentAnimation -> {
                updateState { it.tiltDocumentAnimationState.copy(isDisplayed = false, isFadeout = false) }
            }
            is SdkAction.FadeOutVideoIdScanTiltDocumentAnimation -> {
                // Fading out applies only to an animation already on screen.
                if (state.tiltDocumentAnimationState.isDisplayed) {
                    updateState {
                        it.tiltDocumentAnimationState.copy(
                            isFadeout = true
                        )
                    }
                }
            }
            is SdkAction.ShowConsentCard -> {
                // Kept so that ConsentClick can report the user's choice through it.
                consentCallback = action.callback
                updateState {
                    // The continue button starts enabled only when consent was already given.
                    it.consentState.copy(
                            isConsentDisplayed = true,
                            isConsentGiven = action.isConsentGiven,
                            isButtonEnabled = action.isConsentGiven,
                            primaryColor = primaryColor,
                            backgroundColor = backgroundColor,
                            foregroundColor = secondaryBackgroundColor,
                            titleColor = textColor,
                            textColor = titleColor,
                            documentType = action.documentType
                    )
                }
            }
            is SdkAction.ConsentClick -> {
                // Any selection other than MANUAL, including no selection, is reported as success.
                if (state.consentState.selected != RadioType.MANUAL) {
                    consentCallback?.onSuccess()
                } else {
                    consentCallback?.onFailure()
                }
            }
            is SdkAction.ShowConsentLoading -> {
                updateState {
                    it.consentState.copy(
                            isLoadingDisplay = true
                    )
                }
            }
            is SdkAction.SelectConsentItem -> {
                // Picking any option enables the button.
                updateState {
                    it.consentState.copy(
                            isButtonEnabled = true,
                            selected = action.radioType
                    )
                }
            }
            is SdkAction.HideConsentCard -> {
                // Resets the selection and loading flags so the next card starts unselected.
                updateState {
                    it.consentState.copy(
                            isConsentDisplayed = false,
                            isButtonEnabled = false,
                            selected = null,
                            isLoadingDisplay = false
                    )
                }
            }
            is SdkAction.ShowFaceMask -> {
                displayLivenessMask(MaskType.LIVENESS_IDLE_FOUR_SLICES)
            }

            is SdkAction.ShowFaceMaskProgress -> {
                // Unless UpdateChallengesDuration has set a non-zero duration, the idle four-slice
                // mask is shown instead of the determinate one.
                if (state.maskState.challengeDuration == 0F) {
                    displayLivenessMask(MaskType.LIVENESS_IDLE_FOUR_SLICES)
                } else {
                    // Records LIVENESS_FULL as the previous mask type and uses the liveness stroke
                    // width.
                    updateState {
                        it.maskState.copy(
                                isMaskDisplayed = true,
                                maskColor = borderColor,
                                backgroundColor = secondaryBackgroundColor,
                                quadToDisplayType = QuadDisplayType.FACE_TARGET,
                                isImageViewMaskDisplayed = true,
                                imageViewMaskType = MaskType.LIVENESS_DETERMINATE,
                                previousImageViewMaskType = MaskType.LIVENESS_FULL,
                                imageViewStrokeWidth = R.dimen.idcheckio_liveness_mask_border
                        )
                    }
                }
            }
            is SdkAction.ShowFaceMaskUploading -> {
                // If the mask is not already determinate, the uploading mask appears only after
                // ShowStepEnd has set the step-ok color. In determinate mode it appears at once.
                // In both cases the upload overlay is shown first.
                if (maskLiveData.value?.imageViewMaskType != MaskType.LIVENESS_DETERMINATE) {
                    val maskState = maskLiveData.value
                    // Compares resolved color ints, so it matches only when the same appTheme and
                    // resources give the value ShowStepEnd stored.
                    if (maskState != null && maskState.maskColor == ViewUtils.getColorForId(R.color.idcheckio_sdk_step_ok, appTheme, resources)) {
                        reduceUploadAndAnalysisState()
                        displayLivenessMask(MaskType.LIVENESS_INDETERMINATE)
                    }
                } else {
                    reduceUploadAndAnalysisState()
                    displayLivenessMask(MaskType.LIVENESS_INDETERMINATE)
                }
            }
            is SdkAction.HideFaceMask -> {
                updateState {
                    it.maskState.copy(isMaskDisplayed = false, isImageViewMaskDisplayed = false)
                }
                reduceUploadAndAnalysisState(isDisplayed = false)
            }
            is SdkAction.ShowMaskInfiniteAnimation -> {
                // Full-page animations also show the upload-and-analysis overlay.
                if (action.isFullPageAnimation) reduceUploadAndAnalysisState()
                // Selfie captures use the face-target liveness mask. Other documents get the crop
                // mask with an indeterminate image-view animation.
                if (captureParams.documentType == DocumentType.SELFIE) {
                    displayLivenessMask(MaskType.SELFIE_INDETERMINATE)
                } else {
                    updateState {
                        it.maskState.copy(
                                isMaskDisplayed = true,
                                maskColor = borderColor,
                                backgroundColor = secondaryBackgroundColor,
                                isImageViewMaskDisplayed = true,
                                imageViewMaskType = MaskType.CROP_INDETERMINATE,
                                imageViewStrokeWidth = R.dimen.idcheckio_mask_border
                        )
                    }
                }
            }
            is SdkAction.ShowCompleteMask -> {
                // Switches the overlay to the thanks text with the checkmark animation played
                // once; HideMessageView later hides it.
                reduceUploadAndAnalysisState(isCompleteMask = true)
                // Bio-liveness shows the full liveness mask, while other flows show the complete
                // crop quad without the image-view mask.
                if (action.bioLiveness) { displayLivenessMask(MaskType.LIVENESS_FULL) }
                else {
                    updateState {
                        it.maskState.copy(
                                maskColor = borderColor,
                                backgroundColor = secondaryBackgroundColor,
                                quadToDisplayType = QuadDisplayType.COMPLETE_CROP_QUAD,
                                isImageViewMaskDisplayed = false
                        )
                    }
                }
            }
            is SdkAction.StoreChallengeFace -> {
                // Must run before ShowChallengeMask, which reads this bitmap.
                tempFaceImage = action.face
            }
            is SdkAction.ShowChallengeMask -> {
                updateState {
                    // Shows both the challenge mask and its bubble. HideFaceChallenge hides only
                    // the mask, and ShowStepEnd hides the bubble.
                    it.maskState.copy(
                            isChallengeMaskDisplayed = true,
                            isChallengeBubbleDisplayed = true,
                            challengeQuad = action.quad,
                            challengeBitmapFace = tempFaceImage
                    )
                }
            }
            is SdkAction.HideFaceChallenge -> {
                updateState {
                    it.maskState.copy(isChallengeMaskDisplayed = false)
                }
            }

            is SdkAction.ShowCropProgressQuad -> {
                // The mask type comes from the action; isMaskDisplayed keeps its previous value.
                updateState {
                    it.maskState.copy(
                            maskColor = borderColor,
                            backgroundColor = secondaryBackgroundColor,
                            isImageViewMaskDisplayed = true,
                            imageViewMaskType = action.maskType,
                            imageViewStrokeWidth = R.dimen.idcheckio_mask_border)
                }
            }
            is SdkAction.VideoScanChallengeEnd -> {
                // Ends the challenge only when no tutorial is showing and the upload overlay is
                // not already up. It then shows that overlay in its loading form.
                if (state.tutorialState.tutorialToShow == null && !state.uploadAndAnalysisState.showUploadAndAnalysisView) {
                    updateState {
                        it.maskState.copy(isImageViewMaskDisplayed = false, isChallengeMaskDisplayed = false)
                    }
                    reduceUploadAndAnalysisState()
                }
            }
            SdkAction.ShowVideoPoint -> {
                updateState {
                    it.loadingViewState.copy(isLoadingRedPointDisplayed = true)
                }
            }
            SdkAction.HideVideoPoint -> {
                updateState {
                    it.loadingViewState.copy(isLoadingRedPointDisplayed = false)
                }
            }
            is SdkAction.ShowLoadingCard -> {
                updateState {
                    it.loadingViewState.copy(
                            isLoadingCardDisplayed = true,
                            primaryColor = primaryColor,
                            backgroundColor = secondaryBackgroundColor,
                            foregroundColor = backgroundColor,
                            titleColor = titleColor,
                            textColor = textColor
                    )
                }
            }
            is SdkAction.UpdateSide -> {
                // actualSide is compared with faceSide in ShowSide2Popup.
                updateState {
                    it.tutorialState.copy(
                            actualSide = action.actualSide
                    )
                }
            }
            SdkAction.HideBanner -> {
                updateState {
                    it.bannerViewState.copy(isBannerViewDisplayed = false)
                }
            }
            is SdkAction.ShowNewStepBanner -> {
                // Sets the mask color back to the border color, replacing the step-ok color set by
                // ShowStepEnd.
                updateState {
                    it.maskState.copy(maskColor = borderColor)
                }
                // currentIndex is read from the dispatch snapshot, which the mask update above
                // leaves intact. For example, after UpdateExpectedSteps with 3, the index goes
                // from 0 to 1 and then to 2 on the next banner, with maxIndex 3.
                updateState {
                    it.bannerViewState.copy(
                            isBannerViewDisplayed = true,
                            stepType = action.stepType,
                            backgroundColor = secondaryBackgroundColor,
                            currentIndex = state.bannerViewState.currentIndex + 1
                    )
                }
            }
            is SdkAction.UpdateExpectedSteps -> {
                updateState {
                    // Restarts the banner count at 0 for the given number of expected steps.
                    it.bannerViewState.copy(currentIndex = 0, maxIndex = action.nbStepsExpected)
                }
            }
            is SdkAction.UpdateChallengesDuration -> {
                // Stored as a Float. Zero makes ShowFaceMaskProgress fall back to the idle mask.
                updateState { it.maskState.copy(challengeDuration = action.duration.toFloat()) }
            }
            SdkAction.ResetCurrentStep -> {
                updateState { it.bannerViewState.copy(currentIndex = 0) }
            }
            SdkAction.ShowStepEnd -> {
                updateState {
                    // ShowFaceMaskUploading checks for the step-ok color set here.
                    // copyWithMaskType is applied again with the current image-view mask type.
                    it.maskState.copy(
                            maskColor = ViewUtils.getColorForId(R.color.idcheckio_sdk_step_ok, appTheme, resources),
                            isChallengeBubbleDisplayed = false
                    ).copyWithMaskType(it.maskState.imageViewMaskType)
                }
                // Hide banner after a second
                Handler(Looper.getMainLooper()).postDelayed({
                    // Runs 1000 ms later on its own main-looper handler, which
                    // HideMessageViewAndCancelTimer does not cancel, so it also hides any banner
                    // shown during that second.
                    updateState { it.bannerViewState.copy(isBannerViewDisplayed = false, stepType = null) }
                }, 1000)
            }
        }
    }

    /**
     * Picks the presentation from the CIS type of the online config when there is one, otherwise
     * from the document type. Unlisted types fall back to Other.
     */
    private fun reduceTutorialForDocumentPresentation(captureMode: CaptureMode, callback: UploadCallback) {
        val actualCaptureMode = (captureParams.getOnlineConfig()?.cisType ?: captureParams.documentType.cisType).let {
            when (it) {
                CISType.ID -> {
                    // The French health card is the only ID document type with its own
                    // presentation. Other ID documents also receive onboardingType and the ID
                    // sub-types.
                    if (captureParams.documentType == DocumentType.FRENCH_HEALTH_CARD) {
                        DocumentPresentation.FrenchHealthCard(captureMode)
                    } else {
                        DocumentPresentation.IdentityDocument(captureMode, onboardingType, captureParams.idSubTypes)
                    }
                }
                CISType.IBAN -> DocumentPresentation.Iban(captureMode)
                CISType.TAX_SHEET -> DocumentPresentation.TaxSheet(captureMode)
                CISType.PAY_SLIP -> DocumentPresentation.PaySlip(captureMode)
                CISType.ADDRESS_PROOF -> DocumentPresentation.AddressProof(captureMode)
                CISType.CAR_REGISTRATION -> DocumentPresentation.CarRegistration(captureMode)
                else -> DocumentPresentation.Other(captureMode)
            }
        }
        updateState {
            it.tutorialState.copy(
                tutorialToShow = TutorialType.PRESENTATION,
                callback = callback,
                documentPresentation = actualCaptureMode,
                primaryColor = primaryColor,
                backgroundColor = secondaryBackgroundColor,
                foregroundColor = backgroundColor,
                titleColor = titleColor,
                textColor = textColor
            )
        }
    }

    /**
     * Uses the theme text color if set, otherwise the day/night resource resolved against
     * appTheme. It is null when neither defines one.
     */
    private val textColor: Int?
        get() {
            val color = theme.textColor
                    ?: dayNightTheme.textColor?.let {
                        ViewUtils.getColorForId(it, appTheme, resources)
                    }
            return color
        }

    /**
     * A new object is built on each read. onSuccess dispatches HideTutorial and onFailure throws
     * IllegalArgumentException; it serves as the default callback for the NFC tutorial.
     */
    private val successOrFailureTutorial: SuccessOrFailure
        get() = object : SuccessOrFailure {
            override fun onSuccess() {
                EventLogService.useScope { }
                dispatch(SdkAction.HideTutorial)
            }
            override fun onFailure() { throw IllegalArgumentException("Not supposed to happen.") }
        }

    /**
     * Same fallback order as textColor, applied to the title color.
     */
    private val titleColor: Int?
        get() {
            return theme.titleColor
                    ?: dayNightTheme.titleColor?.let {
                        ViewUtils.getColorForId(it, appTheme, resources)
                    }
        }

    /**
     * Never null: the theme value if set, otherwise the day/night resource id resolved to a color
     * int.
     */
    private val primaryColor: Int
        get() {
            return theme.primaryColor
                    ?: ViewUtils.getColorForId(dayNightTheme.primaryColor, appTheme, resources)
        }

    /**
     * Reads the theme's backgroundColor; masks, banners, the flash and tutorials use it as their
     * background.
     */
    private val secondaryBackgroundColor: Int
        get() {
            return theme.backgroundColor
                    ?: ViewUtils.getColorForId(dayNightTheme.backgroundColor, appTheme, resources)
        }

    /**
     * Returns the theme's foregroundColor. Tutorials pass it as foregroundColor, while dialogs and
     * the consent card use it as their background.
     */
    private val backgroundColor: Int
        get() {
            return theme.foregroundColor
                    ?: ViewUtils.getColorForId(dayNightTheme.foregroundColor, appTheme, resources)
        }

    /**
     * Same fallback as primaryColor, used as the mask's outline color.
     */
    private val borderColor: Int
        get() {
            return theme.borderColor
                    ?: ViewUtils.getColorForId(dayNightTheme.borderColor, appTheme, resources)
        }

    /**
     * Behaves like successOrFailureTutorial; ShowTutorial and ShowFalconRetry use it.
     */
    private val falconCallback: SuccessOrFailure
        get() = object : SuccessOrFailure {
            override fun onSuccess() {
                EventLogService.useScope { }
                dispatch(SdkAction.HideTutorial)
            }
            override fun onFailure() { throw IllegalArgumentException("Not supposed to happen.") }
        }

    /**
     * Clears the tutorial and its loading flag only when hideUi is true, but SkipTutorial always
     * runs.
     */
    private fun sendHideTutorial(hideUi: Boolean = true) {
        if (hideUi) {
            updateState { it.tutorialState.copy(tutorialToShow = null, isLoadingDisplayed = false) }
        }
        commandList[EnumCommandInternal.SkipTutorial]?.execute()
    }

    /**
     * With isCompleteMask true, this gives the thanks text and the checkmark animation with repeat
     * count 0, so it plays once. The default gives the upload-analysis text and the loading
     * animation repeating ValueAnimator.INFINITE times. Passing isDisplayed false still resets the
     * text and animation to the loading ones.
     */
    private fun reduceUploadAndAnalysisState(isDisplayed: Boolean = true, isCompleteMask: Boolean = false) {
        val (stringId, lottieAnimationFileRes, repeatCount) =
                if (isCompleteMask) {
                    Triple(
                            R.string.axt_thanks,
                            R.raw.idcheckio_sdk_lottie_animation_checkmark,
                            0
                    )
                } else {
                    Triple(
                            R.string.axt_upload_analysis_desc,
                            R.raw.idcheckio_sdk_lottie_animation_loading,
                            ValueAnimator.INFINITE
                    )
                }

        // Positional copy, so the argument order must match the UploadAndAnalysisState
        // constructor.
        updateState {
            it.uploadAndAnalysisState.copy(
                    isDisplayed,
                    stringId,
                    lottieAnimationFileRes,
                    repeatCount,
                    primaryColor,
                    backgroundColor,
                    titleColor,
                    textColor,
                    isCompleteMask
            )
        }
    }

    /**
     * Shared by the face-mask branches: sets the face target with the liveness stroke width, then
     * applies the requested type through copyWithMaskType.
     */
    private fun displayLivenessMask(maskType: MaskType) {
        updateState {
            it.maskState.copy(
                    isMaskDisplayed = true,
                    maskColor = borderColor,
                    backgroundColor = secondaryBackgroundColor,
                    quadToDisplayType = QuadDisplayType.FACE_TARGET,
                    isImageViewMaskDisplayed = true,
                    imageViewStrokeWidth = R.dimen.idcheckio_liveness_mask_border
            ).copyWithMaskType(maskType)
        }
    }

    /**
     * resources and the theme fields must already be set, because every color getter reads them.
     * The design-system theme (DesignSystemUtils) is not in this build, so there is nothing to set.
     */
    fun initDesignSystem() {
    }

    companion object {
        /**
         * Tag for the verbose log written for every handled action.
         */
        private const val TAG = "SdkViewModel"
    }
}

/*
 * Builds and updates the SDK's on-screen overlay: a ConstraintLayout main view sits inside a
 * FrameLayout root, and a camera renderer is inserted beneath it. The init block subscribes one
 * overloaded render method per state type to the SdkViewModel LiveData streams. Each render looks
 * up its element by an EnumTag tag, creates it when the tag is absent and the state asks for it,
 * and removes it when the state hides it. User input from buttons, the back key, consent radios
 * and crop handles goes back to the view model as SdkAction dispatches instead of changing views
 * directly. initView must succeed on a measured root before most add methods draw, and orderViews
 * restores a fixed stacking order after structural changes.
 */
package com.welnolin.idcheckio.sdk.service.view

import androidx.appcompat.content.res.AppCompatResources
import android.animation.LayoutTransition
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import androidx.viewpager2.widget.ViewPager2
import com.welnolin.idcheckio.sdk.R
import com.welnolin.idcheckio.sdk.bean.DocumentType
import com.welnolin.idcheckio.sdk.bean.EnumLogLevel
import com.welnolin.idcheckio.sdk.bean.Quad
import com.welnolin.idcheckio.sdk.bean.Theme
import com.welnolin.idcheckio.sdk.bean.ui.RetryType
import com.welnolin.idcheckio.sdk.component.IdcheckioView
import com.welnolin.idcheckio.sdk.manager.steps.SuccessOrFailure
import com.welnolin.idcheckio.sdk.manager.steps.UploadCallback
import com.welnolin.idcheckio.sdk.module.ui.IViewSizeChanged
import com.welnolin.idcheckio.sdk.module.ui.command.Command
import com.welnolin.idcheckio.sdk.module.ui.command.IEnumCommand
import com.welnolin.idcheckio.sdk.service.camera.view.SurfaceViewRenderer
import com.welnolin.idcheckio.sdk.service.event.EventLogService
import com.welnolin.idcheckio.sdk.service.log.LoggingService
import com.welnolin.idcheckio.sdk.service.view.confirmationView.AbortReason
import com.welnolin.idcheckio.sdk.service.view.confirmationView.ConfirmAbortHandler
import com.welnolin.idcheckio.sdk.service.view.customview.Footer
import com.welnolin.idcheckio.sdk.service.view.customview.RadioType
import com.welnolin.idcheckio.sdk.service.view.customview.RadioView
import com.welnolin.idcheckio.sdk.service.view.customview.TopBannerView
import com.welnolin.idcheckio.sdk.service.view.maskview.MaskView
import com.welnolin.idcheckio.sdk.service.view.maskview.quad.ProgressQuadDisplay
import com.welnolin.idcheckio.sdk.service.view.maskview.quad.QuadDisplay
import com.welnolin.idcheckio.sdk.service.view.maskview.quad.QuadDisplayType
import com.welnolin.idcheckio.sdk.service.view.maskview.quad.SimpleQuadDisplay
import com.welnolin.idcheckio.sdk.service.view.mvi.SdkAction
import com.welnolin.idcheckio.sdk.service.view.mvi.SdkViewModel
import com.welnolin.idcheckio.sdk.service.view.mvi.state.ActionState
import com.welnolin.idcheckio.sdk.service.view.mvi.state.AdjustCropState
import com.welnolin.idcheckio.sdk.service.view.mvi.state.BannerViewState
import com.welnolin.idcheckio.sdk.service.view.mvi.state.ConsentState
import com.welnolin.idcheckio.sdk.service.view.mvi.state.DebugMaskState
import com.welnolin.idcheckio.sdk.service.view.mvi.state.DebugState
import com.welnolin.idcheckio.sdk.service.view.mvi.state.DebugTextState
import com.welnolin.idcheckio.sdk.service.view.mvi.state.DialogState
import com.welnolin.idcheckio.sdk.service.view.mvi.state.LoadingViewState
import com.welnolin.idcheckio.sdk.service.view.mvi.state.LogoState
import com.welnolin.idcheckio.sdk.service.view.mvi.state.ManualButtonState
import com.welnolin.idcheckio.sdk.service.view.mvi.state.MaskState
import com.welnolin.idcheckio.sdk.service.view.mvi.state.MessageViewState
import com.welnolin.idcheckio.sdk.service.view.mvi.state.TiltDocumentAnimationState
import com.welnolin.idcheckio.sdk.service.view.mvi.state.TimerState
import com.welnolin.idcheckio.sdk.service.view.mvi.state.TorchState
import com.welnolin.idcheckio.sdk.service.view.mvi.state.TutorialState
import com.welnolin.idcheckio.sdk.service.view.mvi.state.UploadAndAnalysisState
import com.welnolin.idcheckio.sdk.service.view.render.LivenessAndCropMaskHelper
import com.welnolin.idcheckio.sdk.service.view.step.StepView
import com.welnolin.idcheckio.sdk.service.view.tutorial.CardTheme
import com.welnolin.idcheckio.sdk.service.view.tutorial.TutorialType
import com.welnolin.idcheckio.sdk.service.view.tutorial.activatenfc.ActivateNfcTutorialAdapter
import com.welnolin.idcheckio.sdk.service.view.tutorial.activatenfc.ActivateNfcTutorialManager
import com.welnolin.idcheckio.sdk.service.view.tutorial.bioliveness.BioLivenessTutorialAdapter
import com.welnolin.idcheckio.sdk.service.view.tutorial.common.ErrorAdapter
import com.welnolin.idcheckio.sdk.service.view.tutorial.common.ErrorFragment
import com.welnolin.idcheckio.sdk.service.view.tutorial.common.OnePageTutorialManager
import com.welnolin.idcheckio.sdk.service.view.tutorial.common.TwoPagesTutorialManager
import com.welnolin.idcheckio.sdk.service.view.tutorial.common.UploadTutorialManager
import com.welnolin.idcheckio.sdk.service.view.tutorial.common.buildCardForDocError
import com.welnolin.idcheckio.sdk.service.view.tutorial.croppedPicture.CroppedPictureTutorialAdapter
import com.welnolin.idcheckio.sdk.service.view.tutorial.docliveness.DocLivenessTutorialAdapter
import com.welnolin.idcheckio.sdk.service.view.tutorial.extractedData.ExtractedDataTutorialAdapter
import com.welnolin.idcheckio.sdk.service.view.tutorial.falconretry.FalconRetryTutorialAdapter
import com.welnolin.idcheckio.sdk.service.view.tutorial.qualityerror.QualityErrorTutorialAdapter
import com.welnolin.idcheckio.sdk.service.view.tutorial.secondside.SecondSideTutorialAdapter
import com.welnolin.idcheckio.sdk.service.view.tutorial.startnfc.NfcCinematicHandler
import com.welnolin.idcheckio.sdk.service.view.tutorial.startnfc.StartNfcTutorialAdapter
import com.welnolin.idcheckio.sdk.service.view.tutorial.upload.DocumentPresentationAdapter
import com.welnolin.idcheckio.sdk.utils.ImageUtils
import com.welnolin.idcheckio.sdk.utils.ResourcesUtilsKt
import com.welnolin.idcheckio.sdk.utils.SvgUtils
import com.welnolin.idcheckio.sdk.utils.ViewUtils
import com.welnolin.idcheckio.sdk.utils.extension.allParents
import com.welnolin.idcheckio.sdk.utils.extension.generateRotatedBitmap
import com.welnolin.idcheckio.sdk.utils.extension.getFloatFromDimen
import com.welnolin.idcheckio.sdk.utils.extension.packedDrawable
import com.welnolin.idcheckio.sdk.utils.extension.parent
import com.welnolin.idcheckio.sdk.utils.extension.setColor
import com.welnolin.idcheckio.sdk.utils.extension.setColorToGradientBackground
import com.welnolin.idcheckio.sdk.utils.extension.setDrawableColor
import com.welnolin.idcheckio.sdk.utils.extension.setVisibility
import com.welnolin.idcheckio.sdk.utils.extension.tintPathWithColor
import com.airbnb.lottie.LottieAnimationView
import com.welnolin.protobuf.zmqmarker.ZmqProtobuf
import com.welnolin.protobuf.zmqmarker.ZmqProtobufResponse
import java.util.Locale
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Holds every overlay view and the small amount of layout state shared between renders. rootView
 * may be null, in which case no main view is created and most work is skipped through safe calls.
 * addAdjustCrop and showCard dereference rootView only after their isDrawPossible check, and that
 * flag can become true only inside initView's rootView block.
 */
class ViewService constructor(
    val rootView: FrameLayout?,
    internal val mContext: Context,
    private val iViewSizeChanged: IViewSizeChanged,
    theme: Theme,
    private val sdkViewModel: SdkViewModel,
    private val idcheckioView: IdcheckioView,
    private val wordings: Map<String, String>?
) {

    /**
     * Rotation in degrees. initView sets it to 0 for portrait and 270 otherwise, but the property
     * is publicly writable. notifyViewUpdated maps 0, 90, 180 and 270 to protobuf rotations and
     * logs any other value. getManualButtonLayoutParams and the isSwap test in initView also read
     * it.
     */
    var deviceOrientationDegrees = 0
    /**
     * Becomes true once initView sees a root of at least 300 by 300 pixels, and nothing in this
     * class sets it back to false. While it is false, addMask, addTorchToLayout, addManualButton
     * and displayMessageViewWithMsg return null, addAdjustCrop auto-accepts, and showCard
     * dispatches HideTutorial.
     */
    private var isDrawPossible = false

    /**
     * The renderer now in the root, kept so that a later addCameraViewToLayout or clearCamera can
     * remove exactly this instance.
     */
    private var cameraView: SurfaceViewRenderer? = null

    val commandList: MutableMap<IEnumCommand, Command> = HashMap()

    /**
     * One animator shared across TiltDocumentAnimationState renders, so it can refuse a restart,
     * fade out and stop the animation it already started on the tilt image view.
     */
    private val tiltingDocumentAnimator: TiltingDocumentAnimator = TiltingDocumentAnimator()

    /**
     * Receives the START_NFC card view on every TutorialState render while that tutorial is shown,
     * together with the current cinematic, callback, theme and NFC type.
     */
    private val nfcCinematicHandler = NfcCinematicHandler()

    /**
     * Opens and closes the quit confirmation dialog on idcheckioView's parent fragment manager,
     * driven by DialogState.
     */
    private val confirmAbortHandler = ConfirmAbortHandler()

    /**
     * Tutorial type of the card on screen. The TutorialState render compares the requested type
     * with it to decide whether the existing card can stay or must be rebuilt.
     */
    private var currentlyShownTutorial: TutorialType? = null

    /**
     * Position used for the message bubble last inflated. Vertical bias is applied only when the
     * bubble is inflated, so a change in position makes the MessageViewState render remove and
     * re-inflate the bubble.
     */
    private var currentlyDisplayType: MessageViewType = MessageViewType.MIDDLE

    companion object {
        private const val TAG = "ViewService"
    }

    /**
     * Set to false while the adjust-crop screen is displayed and back to true when that screen is
     * cleared.
     */
    private var sendViewSize = true

    /**
     * Chooses the animated drawable, if any, that addImageViewMask shows for a MaskState, and
     * keeps the isCropInfiniteAnimationStarted flag that the mask render resets whenever the plain
     * mask stroke is shown.
     */
    private val livenessAndCropMaskHelper = LivenessAndCropMaskHelper()

    /**
     * Container for every tagged overlay except the camera renderer and the loading spinner, which
     * are added to rootView directly. It is null when rootView is null.
     */
    var mainView: ConstraintLayout? = null

    /**
     * The root gets the theme background, or the SDK's secondary background colour when the theme
     * has none. The main view is then built, and every render overload is subscribed with
     * idcheckioView as lifecycle owner, so LiveData delivers states only while that owner is
     * active.
     */
    init {
        rootView?.setBackgroundColor(theme.backgroundColor ?: ResourcesUtilsKt.getCompatColor(mContext, R.color.idcheckio_sdk_secondary_background_color))

        // Built from rootView's own context rather than mContext, so a missing root yields no main
        // view at all.
        mainView = rootView?.context?.let { ConstraintLayout(it) }
        mainView?.tag = EnumTag.MAIN_VIEW
        mainView?.layoutTransition?.enableTransitionType(LayoutTransition.CHANGING)

        // The main view fills the root. It is created only when rootView is
        // non-null.
        rootView?.addView(mainView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

        sdkViewModel.logoLiveData.observe(idcheckioView) { render(it) }
        sdkViewModel.torchLiveData.observe(idcheckioView) { render(it) }
        sdkViewModel.messageViewLiveData.observe(idcheckioView) { render(it) }
        sdkViewModel.bannerViewLiveData.observe(idcheckioView) { render(it) }
        sdkViewModel.manualButtonLiveData.observe(idcheckioView) { render(it) }
        sdkViewModel.loadingViewLiveData.observe(idcheckioView) { render(it) }
        sdkViewModel.maskLiveData.observe(idcheckioView) { render(it) }
        sdkViewModel.newTutorialLiveData.observe(idcheckioView) { render(it) }
        sdkViewModel.dialogLiveData.observe(idcheckioView) { render(it) }
        sdkViewModel.adjustCropLiveData.observe(idcheckioView) { render(it) }
        sdkViewModel.debugLiveData.observe(idcheckioView) { render(it) }
        sdkViewModel.actionLiveData.observe(idcheckioView) { render(it) }
        sdkViewModel.debugTextLiveData.observe(idcheckioView) { render(it) }
        sdkViewModel.debugMaskLiveData.observe(idcheckioView) { render(it) }
        sdkViewModel.timerLiveData.observe(idcheckioView) { render(it) }
        sdkViewModel.tiltDocumentAnimationLiveData.observe(idcheckioView) { render(it) }
        sdkViewModel.consentLiveData.observe(idcheckioView) { render(it) }
        sdkViewModel.uploadAndAnalysisState.observe(idcheckioView) { render(it) }

        // Dispatched after all observers are registered, so the loading spinner state produced by
        // this action reaches the LoadingViewState render as the first screen.
        sdkViewModel.dispatch(SdkAction.ShowLoadingView)
    }

    /**
     * Adding camera view to root layout.
     *
     * @param cameraView [SurfaceViewRenderer] to be added.
     */
    fun addCameraViewToLayout(cameraView: SurfaceViewRenderer?) {
        LoggingService.writeLog(
            TAG,
            "Adding camera view to root layout...",
            EnumLogLevel.DEBUG
        )
        // A null renderer returns from the run block and leaves the current one in place.
        // Otherwise the previous renderer is removed before the new one is stored.
        rootView?.run {
            cameraView ?: return@run

            removeView(this@ViewService.cameraView)
            this@ViewService.cameraView = cameraView

            // Index 0 keeps the renderer below the main view and any loading spinner. WRAP_CONTENT
            // with centre gravity keeps the renderer's own size, centred in the root.
            addView(cameraView, 0, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER
            })
        }
    }

    /** Clear the current camera if one is set. */
    fun clearCamera() {
        rootView?.removeView(cameraView)
        cameraView = null
    }

    /**
     * Places the bubble text next to the challenge face. Horizontally, the text is anchored on
     * whichever side of the main quad has more free width beside the challenge quad. Example: main
     * quad x 0..1000, challenge leftTop.x 200 and rightTop.x 700: right space 300 exceeds left
     * space 200, so the text starts at the face's start and reaches the parent end with bias 0.
     * With equal space, the else branch anchors it to the left side with bias 1.
     */
    private fun completeLayoutParamsForBubbleText(orientation: Int, mainQuad: Quad, challengeQuad: Quad,
                                                  parentLayoutParams: ConstraintLayout.LayoutParams,
                                                  bubbleViewId: Int, challengeFaceId: Int) {

        // Determine x position
        val widthRightEmptySpace = mainQuad.rightTop.x - challengeQuad.rightTop.x
        val widthLeftEmptySpace = challengeQuad.leftTop.x - mainQuad.leftTop.x
        if (widthRightEmptySpace > widthLeftEmptySpace) {
            parentLayoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            parentLayoutParams.startToStart = challengeFaceId
            parentLayoutParams.horizontalBias = 0.0f
        } else {
            parentLayoutParams.endToEnd = challengeFaceId
            parentLayoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            parentLayoutParams.horizontalBias = 1.0f
        }

        //Determine y position (8: reverse landscape, 0: landscape)
        if ((orientation == 8 || orientation == 0) &&
            mainQuad.leftBottom.y - challengeQuad.leftBottom.y > challengeQuad.leftTop.y - mainQuad.leftTop.y) {
            parentLayoutParams.topToBottom = bubbleViewId
        } else {
            parentLayoutParams.bottomToTop = bubbleViewId
        }
    }

    /**
     * Needs a measured root. When either dimension is under 300 pixels it returns without enabling
     * drawing or attaching a listener, so callers can retry after a later layout pass. Each
     * successful call registers one more layout-change listener on the root, and earlier ones stay
     * attached.
     */
    fun initView(orientation: Int) {
        rootView?.run {

            // The return leaves initView itself, not only the run block. Example: a 280 by 600
            // root is rejected.
            if (measuredWidth < 300 || measuredHeight < 300) {
                return
            }

            val isPortrait = orientation == Configuration.ORIENTATION_PORTRAIT
            // Any orientation other than ORIENTATION_PORTRAIT, including undefined, maps to 270.
            deviceOrientationDegrees = if (isPortrait) 0 else 270

            isDrawPossible = true

            // Si la vue de base devient different de celle initialiser par l'observer
            addOnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
                if (mainView == null) {
                    return@addOnLayoutChangeListener
                }

                // On contraint la mainView avec le rootView sauf si la mainView dimension et positionnement ne change pas.
                if (left != oldLeft || right != oldRight || top != oldTop || bottom != oldBottom) {

                    // Si isSwap est à true, cela signifie que le téléphone n'est manifestement pas dans le bon sens.
                    val isSwap = isPortrait && (deviceOrientationDegrees == 90 || deviceOrientationDegrees == 270)
                            || !isPortrait && (deviceOrientationDegrees == 0 || deviceOrientationDegrees == 180)

                    // Positionnement de la mainview en fonction du sens de l'appareil.
                    val newFrameLayoutParam = if (isSwap) {

                        // Width and height are exchanged so the main view matches the rotated
                        // frame. Example: a 1080 by 1920 root gives params 1920 wide and 1080
                        // tall, centred. In portrait the left and right margins equal the root
                        // height, and in landscape the top and bottom margins equal the root
                        // width.
                        FrameLayout.LayoutParams(bottom - top, right - left).apply {
                            if (isPortrait) {
                                setMargins(
                                    bottom - top,
                                    0,
                                    bottom - top,
                                    0
                                )
                            } else {
                                setMargins(
                                    0,
                                    right - left,
                                    0,
                                    right - left
                                )
                            }

                            gravity = Gravity.CENTER
                        }
                    } else {
                        // Without a swap, the main view takes exactly the root's new width and
                        // height.
                        FrameLayout.LayoutParams(right - left, bottom - top)
                    }

                    // mainView was checked for null at the start of the listener.
                    mainView!!.layoutParams = newFrameLayoutParam

                    LoggingService.writeLog(
                        TAG,
                        "initView : deviceOrientation = $deviceOrientationDegrees",
                        EnumLogLevel.DEBUG
                    )

                    // Sent after every bounds change, so the size listener learns the rotation
                    // that matches the new layout.
                    notifyViewUpdated()
                }
            }
        }
    }

    /**
     * Notify View update with device orientation.
     */
    private fun notifyViewUpdated() {
        // Only the exact values 0, 90, 180 and 270 reach iViewSizeChanged. Any other value, for
        // example 45, is only logged as a warning.
        when (deviceOrientationDegrees) {
            0 -> iViewSizeChanged.onViewUpdated(ZmqProtobuf.eRotation.Rotation.ROTATION_0)
            90 -> iViewSizeChanged.onViewUpdated(ZmqProtobuf.eRotation.Rotation.ROTATION_90)
            180 -> iViewSizeChanged.onViewUpdated(ZmqProtobuf.eRotation.Rotation.ROTATION_180)
            270 -> iViewSizeChanged.onViewUpdated(ZmqProtobuf.eRotation.Rotation.ROTATION_270)
            else -> {
                LoggingService.writeLog(TAG, "initView : unhandled orientation : $deviceOrientationDegrees", EnumLogLevel.WARN)
            }
        }
    }

    /**
     * Builds the manual crop screen: the source bitmap in an image view with an editable MaskView
     * over it, plus accept and decline buttons. When drawing isn't possible, it dispatches
     * AcceptAdjustCrop with the detected corners and returns null, so the flow continues without
     * waiting for the user. The Quad arguments are passed as leftTop, leftBottom, rightTop,
     * rightBottom, the same order used for the mask below.
     */
    private fun addAdjustCrop(cropMask: ZmqProtobufResponse.Mask, source: Bitmap, color: Int, primaryColor: Int): View? {
        val bytes: Int = source.byteCount
        LoggingService.writeLog(TAG, "adjustCrop: cropMask=$cropMask, source=$bytes", EnumLogLevel.DEBUG)
        if (!isDrawPossible) {
            LoggingService.writeLog(TAG, "adjustCrop: not enough room to draw AdjustCrop", EnumLogLevel.WARN)
            sdkViewModel.dispatch(
                SdkAction.AcceptAdjustCrop(
                    Quad(
                        cropMask.leftTop,
                        cropMask.leftBottom,
                        cropMask.rightTop,
                        cropMask.rightBottom
                    )
                )
            )
            return null
        }

        // Inflated against mainView so ConstraintLayout params are resolved, but not attached
        // until the buttons are wired at the end.
        val adjustCropView: ConstraintLayout =
            (LayoutInflater.from(rootView!!.context)
                .inflate(R.layout.idcheckio_sdk_adjust_crop_view, mainView, false) as ConstraintLayout).apply {
                tag = EnumTag.ADJUST_CROP
            }

        val imageCropPositioningLayout =
            adjustCropView.findViewById<RelativeLayout>(R.id.idcheckio_sdk_layout_crop_image)
        val imageCrop =
            imageCropPositioningLayout.findViewById<ImageView>(R.id.idcheckio_sdk_crop_image)
        val lpImageCrop = imageCrop.layoutParams as RelativeLayout.LayoutParams
        // Copies the image view's params and centres them, so the mask starts centred over the
        // image. The pre-draw listener below later resizes it.
        val cropImageLayoutParams = RelativeLayout.LayoutParams(lpImageCrop).apply {
            rules[RelativeLayout.CENTER_IN_PARENT] = RelativeLayout.TRUE
        }

        // Init the mask for the adjustcrop
        val maskView =
            MaskView(
                mContext,
                Quad(
                    cropMask.leftTop,
                    cropMask.leftBottom,
                    cropMask.rightTop,
                    cropMask.rightBottom
                ),
                color,
                ResourcesUtilsKt.getCompatColor(mContext, R.color.idcheckio_sdk_dark_transparent),
                SimpleQuadDisplay(),
                true,
                sdkViewModel
            ).apply {
                manualCropping = true
                this.primaryColor = primaryColor
                imageCropPositioningLayout.addView(this, cropImageLayoutParams)
            }
        imageCrop.setImageBitmap(source)

        // When the layout is ready : resize the content according to the source bitmap
        imageCropPositioningLayout.addOnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            if (left != oldLeft || right != oldRight || top != oldTop || bottom != oldBottom) {
                // The one-shot listener removes itself before measuring, so it runs once per
                // bounds change.
                imageCrop.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        imageCrop.viewTreeObserver.removeOnPreDrawListener(this)
                        // Fit the mask to the area where the bitmap is drawn
                        val scale = min(
                            imageCrop.width.toFloat() / source.width,
                            imageCrop.height.toFloat() / source.height
                        )
                        cropImageLayoutParams.width = (source.width * scale).roundToInt()
                        cropImageLayoutParams.height = (source.height * scale).roundToInt()
                        maskView.layoutParams = cropImageLayoutParams
                        return true
                    }
                })
            }
        }

        val buttonAccept = adjustCropView.findViewById<Button>(R.id.idcheckio_sdk_crop_button_accept)
        buttonAccept?.setOnClickListener {
            // The quad is read from the mask when the button is pressed, so it carries the user's
            // latest handle positions.
            sdkViewModel.dispatch(SdkAction.AcceptAdjustCrop(maskView.getRescaledQuad()))
        }

        val buttonDecline =
            adjustCropView.findViewById<Button>(R.id.idcheckio_sdk_crop_button_decline)
        buttonDecline?.setOnClickListener {
            sdkViewModel.dispatch(SdkAction.DeclineAdjustCrop)
        }

        // Full-screen overlay. orderViews later raises ADJUST_CROP above the tutorial and logo.
        mainView?.run {
            addView(adjustCropView, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT))
        }

        return adjustCropView
    }

    /**
     * Add LivenessCamera mask to main view.
     *
     * @param challengeQuad [Quad] translated quad to draw challenge mask
     * @param faceBitmap [Bitmap] face to show in the challenge
     * @param color [Int]
     * @param mainQuad [Quad] main mask quad
     */
    private fun addChallengeMaskView(challengeQuad: Quad, faceBitmap: Bitmap?, color: Int, mainQuad: Quad): MaskView {

        // The challenge mask uses the complete-crop display type and the same dark transparent
        // background as the adjust-crop mask.
        val challengeMaskView =
            MaskView(mContext, challengeQuad, color, ResourcesUtilsKt.getCompatColor(mContext, R.color.idcheckio_sdk_dark_transparent),
                getDisplayQuad(QuadDisplayType.COMPLETE_CROP_QUAD)).apply {
                tag = EnumTag.CHALLENGE_MASK
            }
        mainView?.run { addView(challengeMaskView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)) }

        // The face image, bubble arrow and bubble text are built only when a face bitmap is given.
        // Without one, only the challenge mask is added.
        faceBitmap?.run {
            val challengeFaceImageView = ImageView(mContext).apply {
                tag = EnumTag.CHALLENGE_FACE
                id = R.id.idcheckio_sdk_challenge_face
                setImageBitmap(faceBitmap)
                adjustViewBounds = true
                scaleType = ImageView.ScaleType.CENTER_CROP
                alpha = mContext.getFloatFromDimen(R.dimen.idcheckio_sdk_face_challenge_alpha)
            }
            // The face fills the inside of the challenge quad, inset by the mask's stroke so it
            // does not cover the border.
            val challengeFaceParams = calculateConstraintLayoutParamsForView(challengeQuad, challengeMaskView.strokeWidth)
            mainView?.run { addView(challengeFaceImageView, challengeFaceParams) }

            // The bubble keeps the box background colour, and its icon and text use that colour's
            // contrast colour so they stay readable on it.
            val backgroundTextColor = ContextCompat.getColor(mContext, R.color.idcheckio_sdk_box_background)
            val textColor = ImageUtils.getContrastColor(backgroundTextColor)
            val challengeFaceBubbleArrow = ImageView(mContext).apply {
                tag = EnumTag.BUBBLE_ARROW
                id = R.id.idcheckio_sdk_challenge_face_bubble_arrow
                adjustViewBounds = true
                elevation = mContext.resources.getDimension(R.dimen.idcheckio_message_view_elevation)
                scaleType = ImageView.ScaleType.CENTER_CROP
                setImageResource(R.drawable.idcheckio_sdk_bubble)
                imageTintList = ColorStateList.valueOf(backgroundTextColor)
            }
            // The screen orientation is read once and passed to both the arrow and text placement,
            // so the two always take the same side.
            val screenOrientation = ViewUtils.getScreenOrientationNative(mContext)
            val challengeFaceBubbleArrowLayoutParams = getLayoutParamsForBubbleArrow(screenOrientation, mainQuad, challengeQuad, challengeFaceBubbleArrow)
            mainView?.run { addView(challengeFaceBubbleArrow, challengeFaceBubbleArrowLayoutParams) }

            // useAllParams is false, so the text is not pinned to all four parent edges.
            // completeLayoutParamsForBubbleText then anchors it through the ids set on the face
            // and arrow views above.
            inflateInMainView(R.layout.idcheckio_sdk_message_view, EnumTag.BUBBLE_VIEW, true, false) { parentLayoutParams ->
                completeLayoutParamsForBubbleText(screenOrientation, mainQuad, challengeQuad, parentLayoutParams, challengeFaceBubbleArrow.id, challengeFaceImageView.id)
            }?.also { bubbleView ->
                bubbleView.setColorToGradientBackground(backgroundTextColor)
                val bubbleViewImageView = bubbleView.findViewById<ImageView>(R.id.idcheckio_sdk_message_view_imageview)
                bubbleViewImageView?.let {
                    it.setImageResource(EnumMessageView.VIDEOIDSCAN_PUT_FACE_IN_TARGET.iconId)
                    it.setColor(textColor)
                }
                val bubbleViewTextView = bubbleView.findViewById<TextView>(R.id.idcheckio_sdk_message_view_textview)
                bubbleViewTextView?.let {
                    it.setText(EnumMessageView.VIDEOIDSCAN_PUT_FACE_IN_TARGET.msgId)
                    it.setTextColor(textColor)
                }
            }
        }

        return challengeMaskView
    }

    /**
     * The arrow is centred horizontally over the challenge quad. Example: challenge x from 200 to
     * 600 with a 40 pixel arrow gives marginStart 200 + 200 - 20 = 380. In landscape, with more
     * room below, the arrow is flipped and placed one arrow width under the challenge bottom.
     * Otherwise it sits two arrow widths above the challenge top, for example top 400 gives
     * topMargin 320. The rotation is set on the ImageView passed in.
     */
    private fun getLayoutParamsForBubbleArrow(orientation: Int, mainQuad: Quad, challengeQuad: Quad, bubbleView: ImageView): ConstraintLayout.LayoutParams {
        val arrowWidth = mContext.resources.getDimension(R.dimen.idcheckio_bubble_arrow).roundToInt()
        return ConstraintLayout.LayoutParams(arrowWidth, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
            parent(start = true, top = true)
            marginStart = challengeQuad.leftTop.x + (challengeQuad.rightBottom.x - challengeQuad.leftTop.x) / 2 - arrowWidth / 2
            // 8: reverse landscape, 0: landscape
            if ((orientation == 8 || orientation == 0) &&
                mainQuad.leftBottom.y - challengeQuad.leftBottom.y > challengeQuad.leftTop.y - mainQuad.leftTop.y) {
                bubbleView.rotation = 180.0f
                topMargin = challengeQuad.leftBottom.y + arrowWidth // height of the triangle
            } else {
                topMargin = challengeQuad.leftTop.y - arrowWidth * 2 // Height of the triangle * 2
            }
        }
    }

    /**
     * Only leftTop and rightBottom are read, so the result is the axis-aligned box between them,
     * shrunk by half the stroke on each side. Example: quad x from 100 to 500 with stroke 8 gives
     * width 392 and marginStart 104.
     */
    private fun calculateConstraintLayoutParamsForView(quad: Quad, strokeWidth: Float):
            ConstraintLayout.LayoutParams {
        return ConstraintLayout.LayoutParams(
            (quad.rightBottom.x - quad.leftTop.x - strokeWidth).roundToInt(),
            (quad.rightBottom.y - quad.leftTop.y - strokeWidth).roundToInt()
        ).apply {
            marginStart = (quad.leftTop.x + strokeWidth / 2).roundToInt()
            topMargin = (quad.leftTop.y + strokeWidth / 2).roundToInt()
            leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        }
    }

    /**
     * Add red point and animation to main view.
     */
    private fun showRedPoint() {
        val redPointImageView = ImageView(mContext)
            .apply {
                setImageResource(R.drawable.idcheckio_sdk_red_point)
                tag = EnumTag.RED_POINT
            }

        // 16 dp square anchored to the top end. Example: density 2.75 gives a 44 pixel point.
        val layoutSize = (mContext.resources.displayMetrics.density * 16).roundToInt()
        val drawablePointParams = ConstraintLayout.LayoutParams(layoutSize, layoutSize).apply {
            parent(top = true, end = true)
            marginEnd = mContext.resources.getDimension(R.dimen.margin_medium).roundToInt()
            topMargin = mContext.resources.getDimension(R.dimen.margin_medium).roundToInt()
        }
        mainView?.run { addView(redPointImageView, drawablePointParams) }

        // The animation starts only when the drawable resolves to a platform
        // AnimatedVectorDrawable. Any other drawable type is shown static.
        val animatedDrawable = redPointImageView.drawable
        (animatedDrawable as? AnimatedVectorDrawable)?.start()
    }

    /**
     * Add the debugQuad view to the layout.
     *
     * @param quad
     */
    private fun addDebugQuad(quad: Quad) : DebugQuadView{
        // Added to mainView without explicit layout params, and tagged so the DebugState render
        // can find it and clear it.
        val view = DebugQuadView(mContext, quad)
        view.tag = EnumTag.DEBUG_VIEW
        mainView?.run { this.addView(view) }

        return view
    }

    /**
     * Display a loading card.
     */
    private fun showLoadingCard(primaryColor: Int, foregroundColor: Int, titleColor: Int?, textColor: Int?): View {
        // Inflated into mainView as a full-screen card. Title and text fall back to the
        // foreground's contrast colour when the state gives none, and the illustration is
        // recoloured with primaryColor. The LoadingViewState render starts the dot animation on
        // the returned view.
        val countdownCardView = LayoutInflater.from(mContext)
            .inflate(R.layout.idcheckio_sdk_card_loading, mainView, false)
            .apply {
                setBackgroundColor(foregroundColor)
                val contrastColor = ImageUtils.getContrastColor(foregroundColor)
                setGenericCardTextColors(this, titleColor ?: contrastColor, textColor ?: contrastColor)
                findViewById<TextView>(R.id.idcheckio_sdk_tv_card_sub_title)?.setTextColor(textColor ?: contrastColor)
                setGenericCardSvgColor(this, R.drawable.idcheckio_sdk_woman_loading, primaryColor)
                tag = EnumTag.LOADING_CARD
            }

        val countDownCardViewParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )
        mainView?.run { addView(countdownCardView, countDownCardViewParams) }
        return countdownCardView
    }

    /**
     * Add loading spinner view
     * @param loadingLayoutId [Int]
     * @param color [Int]
     */
    private fun showLoadingSpinner(loadingLayoutId: Int, color: Int) {
        // Unlike other overlays, the spinner goes into rootView, so clearView and getViewByTag
        // cannot reach it. The LoadingViewState render removes it through rootView instead. The
        // bar is tinted with the background's contrast colour, and orderViews then raises it above
        // the main view.
        val loadingView = LayoutInflater.from(mContext)
            .inflate(loadingLayoutId, rootView, false)
            .apply {
                tag = EnumTag.LOADING_VIEW
                findViewById<ProgressBar>(R.id.idcheckio_sdk_loading_bar)?.indeterminateDrawable?.setTint(
                    ImageUtils.getContrastColor(color)
                )
                setBackgroundColor(color)
            }

        val loadingLayoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )
        rootView?.addView(loadingView, loadingLayoutParams)
        orderViews()
    }

    /**
     * Returns null when drawing isn't possible or mainView is missing. msg is used here only for
     * logging, because the icon and text are applied by the MessageViewState render on every
     * state.
     */
    private fun displayMessageViewWithMsg(msg: EnumMessageView, displayType: MessageViewType): View? {
        LoggingService.writeLog(TAG, "Displaying message : $msg", EnumLogLevel.DEBUG)
        if (!isDrawPossible) {
            return null
        }

        val messageView = inflateInMainView(R.layout.idcheckio_sdk_message_view,
            EnumTag.MESSAGE_VIEW, true) { parentLayoutParams ->
            parentLayoutParams.verticalBias = when (displayType) {
                MessageViewType.TOP -> 0.05f
                MessageViewType.MIDDLE -> 0.5f
                MessageViewType.BOTTOM -> 0.85f
            }
        }?.also {message ->
            message.alpha = 0.9f
            message.findViewById<TextView>(R.id.idcheckio_sdk_message_view_textview)?.setTypeface(
                Typeface.createFromAsset(
                    mContext.assets,
                    "fonts/avenirnext.otf"
                )
            )
        }

        return messageView
    }

    /**
     * Add camera lense view to main view.
     *
     * @param maskQuad [Quad]
     * @param primaryColor [Int] border color
     * @param backgroundColor [Int]
     * @param quadDisplay [QuadDisplay]
     */
    private fun addMask(
        maskQuad: Quad,
        primaryColor: Int,
        backgroundColor: Int,
        quadDisplay: QuadDisplay
    ): MaskView? {
        if (!isDrawPossible) {
            return null
        }

        // Tagged MASK so the MaskState and TimerState renders can find it. It covers the whole
        // main view.
        val cameraLest = MaskView(
            mContext, maskQuad, primaryColor, backgroundColor, quadDisplay
        ).also {
            it.tag = EnumTag.MASK
        }

        mainView?.run { addView(cameraLest, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)) }

        return cameraLest
    }

    private fun addImageViewMask(maskState: MaskState): ImageView? {
        // The helper decides from the state whether an animated outline applies. A null result
        // means no image is added and null is returned. The MaskState render returns before
        // calling this when the quad is null, and requireNotNull would throw otherwise.
        return livenessAndCropMaskHelper.manageMask(this, rootView, maskState)?.let { maskAnimation ->
            val mask = requireNotNull(maskState.quad)
            val strokeWidth = maskState.imageViewStrokeWidth
            val maskTag = EnumTag.OVER_MASK

            // Any earlier outline image is removed first, so at most one OVER_MASK image exists
            // when a new mask type arrives.
            clearView(maskTag)

            return ImageView(mContext).apply {
                adjustViewBounds = true
                setImageResource(maskAnimation)
                setColor(maskState.maskColor)
                scaleType = ImageView.ScaleType.FIT_XY
                tag = maskTag
            }.let {
                val strokeValue = mContext.resources.getDimension(strokeWidth)
                // The image is the quad box enlarged by the stroke, offset back by half the
                // stroke, so its outline straddles the quad edges. Example: quad x from 100 to 500
                // with stroke 8 gives width 408 and marginStart 96.
                val layoutParams = ConstraintLayout.LayoutParams(
                    (mask.rightBottom.x - mask.leftTop.x + strokeValue).roundToInt(),
                    (mask.rightBottom.y - mask.leftTop.y + strokeValue).roundToInt()
                ).apply {
                    marginStart = (mask.leftTop.x - strokeValue / 2).roundToInt()
                    topMargin = (mask.leftTop.y - strokeValue / 2).roundToInt()

                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                }
                mainView?.run { addView(it, layoutParams) }

                // As with the red point, the animation starts only when the resource is a platform
                // AnimatedVectorDrawable.
                val ad = it.drawable
                (ad as? AnimatedVectorDrawable)?.start()

                it
            }
        }
    }

    private fun addLogo(): Footer {
        LoggingService.writeLog(TAG, "Adding logo to the view", EnumLogLevel.DEBUG)

        // The footer spans the bottom edge. Its id lets the manual button and consent card
        // constrain their bottom to its top through addLogoToLayoutParamsIfPresent.
        return Footer(mContext).apply {
            tag = EnumTag.LOGO
            id = R.id.idcheckio_sdk_footer
        }.also {

            val footerParams = ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT)
            footerParams.parent(start = true, end = true, bottom = true)

            mainView?.run { addView(it, footerParams) }
        }
    }

    private fun addTorchToLayout(): Button? {
        if (!isDrawPossible) {
            return null
        }

        // The click only dispatches SwitchFlash. The TorchState render applies the pressed and
        // selected look afterwards.
        return Button(mContext).apply {
            tag = EnumTag.TORCH
            visibility = View.VISIBLE
            background = AppCompatResources.getDrawable(mContext, R.drawable.idcheckio_sdk_flash)
            setOnClickListener {
                sdkViewModel.dispatch(SdkAction.SwitchFlash)
            }
            // Layout direction follows the default locale, so start and end margins mirror for
            // right-to-left languages.
            layoutDirection = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault())
        }.also {

            // Square button of idcheckio_button_size, 10 dp from the top and end edges.
            val layoutParams = ConstraintLayout.LayoutParams(
                mContext.resources.getDimensionPixelSize(R.dimen.idcheckio_button_size),
                mContext.resources.getDimensionPixelSize(R.dimen.idcheckio_button_size)
            ).apply {
                topMargin = (10 * mContext.resources.displayMetrics.density).roundToInt()
                marginEnd = (10 * mContext.resources.displayMetrics.density).roundToInt()
            }
            layoutParams.parent(top = true, end = true)

            mainView?.run { addView(it, layoutParams) }
        }
    }

    private fun addManualButton(): View? {
        if (!isDrawPossible) {
            return null
        }
        // Tapping dispatches ManualButtonClick. Its params depend on deviceOrientationDegrees at
        // creation, and the ManualButtonState render reapplies them on every state.
        val button = Button(mContext)
            .apply {
                tag = EnumTag.MANUAL_BUTTON
                visibility = View.VISIBLE
                background = AppCompatResources.getDrawable(mContext, R.drawable.idcheckio_sdk_manual)
                setOnClickListener {
                    sdkViewModel.dispatch(SdkAction.ManualButtonClick)
                }
                layoutDirection = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault())
            }

        val manualButtonLayoutParams = getManualButtonLayoutParams(deviceOrientationDegrees)
        mainView?.addView(button, manualButtonLayoutParams)

        return button
    }

    /**
     * The choice is made when the params are built, from whether a LOGO view exists at that
     * moment. The ManualButtonState render rebuilds the manual button's params on every state,
     * while the consent card's params are built once in showConsentView.
     */
    private fun addLogoToLayoutParamsIfPresent(clLayoutParams: ConstraintLayout.LayoutParams) {
        if (getViewByTag(EnumTag.LOGO) != null) {
            clLayoutParams.bottomToTop = R.id.idcheckio_sdk_footer
        } else {
            clLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        }
    }

    /**
     * Twice the standard button size. At 0 or 180 degrees it is centred horizontally at the
     * bottom, above the logo when present, with a 10 dp bottom margin. At any other value, such as
     * initView's 270, it is centred vertically at the end edge. Example: a 48 pixel button
     * dimension gives a 96 by 96 button.
     */
    private fun getManualButtonLayoutParams(orientation: Int): ConstraintLayout.LayoutParams {
        val width = mContext.resources.getDimensionPixelSize(R.dimen.idcheckio_button_size) * 2
        val height = mContext.resources.getDimensionPixelSize(R.dimen.idcheckio_button_size) * 2
        val layoutParams = ConstraintLayout.LayoutParams(width, height)
        if (orientation == 0 || orientation == 180) { //portrait
            layoutParams.parent(start = true, end = true)
            addLogoToLayoutParamsIfPresent(layoutParams)
            layoutParams.bottomMargin = (10 * mContext.resources.displayMetrics.density).roundToInt()
        } else { //landscape
            layoutParams.parent(top = true, end = true, bottom = true)
            layoutParams.marginEnd = (10 * mContext.resources.displayMetrics.density).roundToInt()
        }

        return layoutParams
    }

    /**
     * Inflate in the mainView container the layout.
     *
     * @param layoutToInflate
     * @param tag
     * @param wrapContent
     * @param useAllParams
     * @param actionOnLayout applied to the layout params before the view is added
     */
    private fun inflateInMainView(layoutToInflate: Int, tag: Any, wrapContent: Boolean, useAllParams: Boolean = true, actionOnLayout: ((ConstraintLayout.LayoutParams) -> Unit)? = null): View? {
        // Nothing is inflated when mainView is missing, so callers get null.
        mainView ?: return null

        return LayoutInflater.from(mContext)
            .inflate(layoutToInflate, mainView, false)
            .apply {
                setTag(tag)

                // Wrap-content views are also constrained, so their size cannot exceed the space
                // between their constraints. Otherwise the view fills the parent.
                val layoutParams =
                    if (wrapContent) {
                        ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.WRAP_CONTENT,
                            ConstraintLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            constrainedHeight = true
                            constrainedWidth = true
                        }
                    } else {
                        ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
                    }
                // allParents runs before actionOnLayout, so the callback can adjust or add to the
                // parent constraints before the view is added.
                if (useAllParams) {
                    layoutParams.allParents()
                }
                actionOnLayout?.invoke(layoutParams)

                mainView?.run { addView(this@apply, layoutParams) }
            }
    }

    /**
     * Order the root view's children, otherwise some view may appear on the top of the others,
     * even if the last view added, is on the top of the view list.
     */
    private fun orderViews() {
        LoggingService.writeLog("UIModule", "orderViews()", EnumLogLevel.DEBUG)
        // bringToFront moves a child to the end of its parent's child list, so later entries end
        // up on top. Tags with no view give null and are skipped. Views not listed, such as
        // LOADING_CARD, CONSENT, DEBUG_TEXT and debug masks, stay beneath every listed view that
        // exists.
        val viewsToBringToFront = ArrayList<View?>()

        // vues d'indicateurs
        viewsToBringToFront.add(getViewByTag(EnumTag.CHALLENGE_FACE))
        viewsToBringToFront.add(getViewByTag(EnumTag.CHALLENGE_MASK))

        // vues principales
        viewsToBringToFront.add(getViewByTag(EnumTag.MASK))
        viewsToBringToFront.add(getViewByTag(EnumTag.OVER_MASK)) // camera mask over the mask

        viewsToBringToFront.add(getViewByTag(EnumTag.TORCH)) // on top of mask
        viewsToBringToFront.add(getViewByTag(EnumTag.MESSAGE_VIEW)) // then messages
        viewsToBringToFront.add(getViewByTag(EnumTag.MANUAL_BUTTON)) // then manual button

        viewsToBringToFront.add(getViewByTag(EnumTag.DATA_VIEW))
        viewsToBringToFront.add(getViewByTag(EnumTag.TILT_DOCUMENT_ANIMATION))

        viewsToBringToFront.add(getViewByTag(EnumTag.DEBUG_VIEW))

        // vues à l'avant
        viewsToBringToFront.add(getViewByTag(EnumTag.TUTORIAL))
        viewsToBringToFront.add(getViewByTag(EnumTag.LOGO)) // on top of mask
        viewsToBringToFront.add(getViewByTag(EnumTag.ADJUST_CROP))
        // MESSAGE_VIEW appears twice. This later entry decides its final place, above ADJUST_CROP
        // and LOGO.
        viewsToBringToFront.add(getViewByTag(EnumTag.MESSAGE_VIEW))

        //vues de comptage
        viewsToBringToFront.add(getViewByTag(EnumTag.BANNER_VIEW))
        viewsToBringToFront.add(getViewByTag(EnumTag.BUBBLE_VIEW))
        viewsToBringToFront.add(getViewByTag(EnumTag.BUBBLE_ARROW))
        viewsToBringToFront.add(getViewByTag(EnumTag.RED_POINT))
        viewsToBringToFront.add(getViewByTag(EnumTag.UPLOAD_AND_ANALYSIS_VIEW))

        viewsToBringToFront.forEach(action = {
            it?.bringToFront()
        })
        // The main view is raised inside the root, and then the root-level loading spinner is
        // raised above it, so the spinner covers every overlay.
        mainView?.run { bringToFront() }
        mainView?.requestLayout()

        rootView?.findViewWithTag<View>(EnumTag.LOADING_VIEW)?.bringToFront()

        mainView?.invalidate()
        rootView?.invalidate()
    }

    /**
     * Handle the back key and the focus on touch on the root view.
     */
    @SuppressLint("ClickableViewAccessibility", "Touch event return false it doesn't need to perform a click.")
    private fun render(state: ActionState) {
        // The root is made focusable and focused so it receives key events. The key listener is
        // replaced on every ActionState, so the flags it tests are those of the latest state.
        rootView?.let {
            it.isFocusableInTouchMode = true
            it.requestFocus()
            it.setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Only ACTION_UP acts, but every back event, down and up, is consumed by
                    // returning true, except the IPS branch below.
                    if (event.action == KeyEvent.ACTION_UP) {

                        // Example: with isIps false, confirm-abort activated and no popup shown,
                        // the first back press dispatches ShowQuitConfirmation. Once an
                        // ActionState with isConfirmPopupDisplayed arrives, the next press quits.
                        if (state.isIps || !state.isConfirmAbortActivated || state.isConfirmPopupDisplayed) {
                            EventLogService.useScope { back() }
                            // In IPS mode the view stops straight away, and the event is reported
                            // as not consumed.
                            if (state.isIps) {
                                sdkViewModel.dispatch(SdkAction.Back)
                                idcheckioView.stop(true)
                                return@setOnKeyListener false
                            }

                            sdkViewModel.dispatch(SdkAction.HideQuitConfirmation)
                            sdkViewModel.dispatch(SdkAction.Back)
                            // The listener is detached before stopping, so further back presses
                            // are not handled here.
                            it.setOnKeyListener(null)
                            idcheckioView.stop(true)
                        } else {
                            sdkViewModel.dispatch(SdkAction.ShowQuitConfirmation())
                        }
                    }
                    return@setOnKeyListener true
                }
                false
            }

            // The touch listener returns false, so touches still reach the overlay views after
            // OnClickFocus is dispatched.
            if (state.isFocusOnTouchActivated) {
                it.setOnTouchListener { _, _ ->
                    sdkViewModel.dispatch(SdkAction.OnClickFocus)
                    false
                }
            } else {
                it.setOnTouchListener(null)
            }
        }
    }

    /**
     * The footer is created once and then recoloured with foregroundColor on every LogoState.
     * Tutorial, consent and dialog code switch its colour through ShowLogo dispatches.
     */
    private fun render(state: LogoState): Unit = with(state) {
        val viewTag = EnumTag.LOGO
        var view = getViewByTag(viewTag) as? Footer

        when {
            isLogoDisplayed && view == null -> { view = addLogo() }
            !isLogoDisplayed -> clearView(viewTag)
        }

        view?.setBackgroundColor(foregroundColor)
    }

    /**
     * The button's selected and pressed states mirror isFlashPressed, and its drawable is tinted
     * with the contrast of backgroundColor so the icon stays visible on the current background.
     */
    private fun render(state: TorchState): Unit = with(state) {
        val viewTag = EnumTag.TORCH
        var view = getViewByTag(viewTag)

        when {
            isFlashDisplayed && view == null -> { view = addTorchToLayout() }
            !isFlashDisplayed -> clearView(viewTag)
        }

        view?.isSelected = isFlashPressed
        view?.isPressed = isFlashPressed
        view?.background?.setTint(ImageUtils.getContrastColor(backgroundColor))
        view?.invalidate()
    }

    /**
     * Params are recomputed from deviceOrientationDegrees on every state, so an orientation change
     * moves an existing button as well.
     */
    private fun render(state: ManualButtonState): Unit = with(state) {
        val viewTag = EnumTag.MANUAL_BUTTON
        var view = getViewByTag(viewTag)

        when {
            isManualButtonDisplayed && view == null -> { view = addManualButton() }
            !isManualButtonDisplayed -> clearView(viewTag)
        }

        view?.run {
            layoutParams = getManualButtonLayoutParams(deviceOrientationDegrees)
            background?.setTint(ImageUtils.getContrastColor(state.backgroundColor))
            invalidate()
        }
    }

    /**
     * Manages three layers: the base mask, an optional animated outline image and the liveness
     * challenge mask. A null quad returns before any step, so even a request to hide is ignored
     * until a quad is present.
     */
    internal fun render(state: MaskState): Unit = with(state) {
        quad ?: return

        val maskViewTag = EnumTag.MASK
        var mask = getViewByTag(maskViewTag) as? MaskView
        val quadDisplay = getDisplayQuad(quadToDisplayType)
        when {
            isMaskDisplayed && mask == null -> { mask = addMask(quad, maskColor, backgroundColor, quadDisplay) }
            !isMaskDisplayed -> clearView(maskViewTag)
        }

        val maskImageTag = EnumTag.OVER_MASK
        var maskImage = getViewByTag(maskImageTag) as? ImageView
        when {
            // A new mask type rebuilds the outline even when one exists, and addImageViewMask
            // removes the old image first.
            isImageViewMaskDisplayed && (maskImage == null || isNewMaskType) -> {
                maskImage = addImageViewMask(state)
            }
            !isImageViewMaskDisplayed -> {
                clearView(maskImageTag)
                maskImage = null
            }
        }

        val challengeMaskViewTag = EnumTag.CHALLENGE_MASK
        var challengeMask = getViewByTag(challengeMaskViewTag) as? MaskView
        // The challenge views need both the flag and a challengeQuad to be created. Hiding removes
        // the mask, face, bubble and arrow together.
        if (isChallengeMaskDisplayed && challengeMask == null && challengeQuad != null) {
            challengeMask = addChallengeMaskView(challengeQuad, challengeBitmapFace, maskColor, quad)
        } else if (!isChallengeMaskDisplayed) {
            clearChallengeViews()
            challengeMask = null
        }

        mask?.let { view ->
            if (quadToDisplayType != view.quadDisplay.quadDisplayType) {
                view.updateQuadToDisplay(quadDisplay)
            }

            // While the animated outline is shown, the base mask draws a transparent stroke so
            // only the image outline is visible. Otherwise the stroke uses maskColor, and the
            // helper's infinite crop flag is reset.
            val strokeColor = if (isImageViewMaskDisplayed) Color.TRANSPARENT else {
                livenessAndCropMaskHelper.isCropInfiniteAnimationStarted = false
                maskColor
            }
            view.updateMask(quad, strokeColor, backgroundColor)
        }

        maskImage?.imageTintList = ColorStateList.valueOf(maskColor)

        challengeMask?.let { mask ->
            mask.updateMask(challengeQuad!!, maskColor)
            // The bubble text and arrow can be removed on their own while the challenge mask and
            // face stay.
            if (!isChallengeBubbleDisplayed) {
                clearView(EnumTag.BUBBLE_VIEW)
                clearView(EnumTag.BUBBLE_ARROW)
            }
        }

        // Runs on every MaskState, since any of the three layers may have been added in this pass.
        orderViews()
    }

    private fun getDisplayQuad(quadDisplayType: QuadDisplayType): QuadDisplay {
        return QuadDisplay.build(mContext, quadDisplayType)
    }

    /**
     * Only a mask showing a progress display reacts. currentValue becomes its percentage, and
     * other display types ignore the timer.
     */
    private fun render(state: TimerState): Unit = with(state) {
        val tag = EnumTag.MASK
        val mask = getViewByTag(tag) as? MaskView

        (mask?.quadDisplay as? ProgressQuadDisplay)?.setPercentToDisplay(currentValue.toFloat())
    }

    private fun render(state: DebugState): Unit = with(state) {
        val tag = EnumTag.DEBUG_VIEW
        var debugView = getViewByTag(tag) as? DebugQuadView

        when {
            // A debug view is created only when a quad is present. Later states with a quad move
            // the existing view and redraw it.
            isMaskDisplayed && debugView == null && quad != null -> { debugView = addDebugQuad(quad) }
            !isMaskDisplayed -> clearView(tag)
        }

        debugView?.run {
            state.quad?.let {
                quad = it

                invalidate()
            }
        }
    }

    private fun render(state: MessageViewState): Unit = with(state) {
        val viewTag = EnumTag.MESSAGE_VIEW
        var message = getViewByTag(viewTag)

        // Example: switching from TOP to BOTTOM removes the bubble inflated with bias 0.05, so the
        // code below inflates a new one with bias 0.85.
        if (currentlyDisplayType != displayType) {
            clearView(viewTag)
            currentlyDisplayType = displayType
            message = null
        }

        when {
            // A message is inflated only when both the flag is set and messageView is non-null. A
            // null messageView with the flag set leaves the screen without a bubble.
            isMessageViewDisplayed && message == null -> {
                message = messageView?.let { displayMessageViewWithMsg(it, displayType) }
            }
            !isMessageViewDisplayed -> clearView(viewTag)
        }

        // The icon, text and colours are reapplied on every state, so a different message replaces
        // the content of the existing bubble without re-inflation.
        messageView?.let { messageToShow ->

            val backgroundTextColor = ViewUtils.getColorForId(R.color.idcheckio_sdk_box_background, mContext.theme, mContext.resources)
            val textColor =  ImageUtils.getContrastColor(backgroundTextColor)

            message?.setColorToGradientBackground(backgroundTextColor)
            message?.findViewById<ImageView>(R.id.idcheckio_sdk_message_view_imageview)?.let {
                it.setImageResource(messageToShow.iconId)
                it.setColor(textColor)
                it.setVisibility(true)
            }
            message?.findViewById<TextView>(R.id.idcheckio_sdk_message_view_textview)?.let {
                it.setText(messageToShow.msgId)
                it.setTextColor(textColor)
            }
        }
    }

    private fun render(state: BannerViewState): Unit = with(state) {
        val viewTag = EnumTag.BANNER_VIEW
        var banner = getViewByTag(viewTag) as? TopBannerView

        // Unlike the other renders, the banner is removed on every state and rebuilt when
        // displayed, then its step type, index, count and colour are applied.
        clearView(viewTag)
        if (isBannerViewDisplayed) { banner = showBannerView(); orderViews() }

        banner?.run {
            state.stepType?.let { type -> setType(type, state.currentIndex, state.maxIndex, state.backgroundColor) }
        }
    }

    /**
     * Show the banner view
     */
    private fun showBannerView(): TopBannerView {
        val banner = TopBannerView(mContext).apply {
            tag = EnumTag.BANNER_VIEW
        }
        // Full width, pinned to the top, with its height set by its content.
        val bannerParams =
            ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                .apply {
                    parent(start = true, top = true, end = true)
                }
        mainView?.addView(banner, bannerParams)

        return banner
    }

    private fun render(state: LoadingViewState): Unit = with(state) {
        // The spinner, red point and loading card are toggled independently, so a state can show
        // any combination of them.
        when {
            isLoadingViewDisplayed && rootView?.findViewWithTag<View>(EnumTag.LOADING_VIEW) == null -> {
                showLoadingSpinner(loadingId, backgroundColor)
            }
            !isLoadingViewDisplayed -> rootView?.run { removeView(findViewWithTag(EnumTag.LOADING_VIEW)) }
        }

        when {
            isLoadingRedPointDisplayed && getViewByTag(EnumTag.RED_POINT) == null -> {
                showRedPoint()
            }
            !isLoadingRedPointDisplayed -> clearView(EnumTag.RED_POINT)
        }

        val viewTag = EnumTag.LOADING_CARD
        var loadingCard = getViewByTag(viewTag)

        when {
            isLoadingCardDisplayed && loadingCard == null -> {
                loadingCard = showLoadingCard(primaryColor, foregroundColor, titleColor, textColor)
            }
            !isLoadingCardDisplayed -> clearView(viewTag)
        }

        // Every state with a loading card installs a fresh dot animation tinted with primaryColor.
        loadingCard?.run {
            showDotAnimation(findViewById(R.id.idcheckio_sdk_iv_loading_card), primaryColor)
        }
    }

    private fun render(state: DialogState): Unit = with(state) {
        Log.d("ConfirmAbort", isDialogDisplayed.toString())
        if (isDialogDisplayed) {
            // Confirming logs the abort reason, stops the view, then dispatches
            // HideQuitConfirmation and Back. Cancelling only hides the confirmation. The final
            // flag tells the handler whether the logo footer is on screen.
            confirmAbortHandler.handleConfirmAbortDialog(
                idcheckioView.parentFragmentManager,
                AbortReason.Unknown(),
                { abortReason ->
                    EventLogService.useScope { confirmAbort(abortReason) }
                    idcheckioView.stop(true)
                    sdkViewModel.dispatch(SdkAction.HideQuitConfirmation)
                    sdkViewModel.dispatch(SdkAction.Back)
                },
                { sdkViewModel.dispatch(SdkAction.HideQuitConfirmation) },
                getViewByTag(EnumTag.LOGO) != null
            )
        } else {
            confirmAbortHandler.closeConfirmAbortDialog(idcheckioView.parentFragmentManager)
        }
    }

    private fun render(state: TutorialState): Unit = with(state) {
        val viewTag = EnumTag.TUTORIAL
        var tutorial = getViewByTag(viewTag)

        // The card is removed, and the logo made transparent, when no tutorial is requested, when
        // the type differs from the one shown, or when the message contains errors. Example: a
        // second state with the same type but an error message rebuilds the card.
        if (
            tutorialToShow == null
            || tutorialToShow != currentlyShownTutorial
            || (tutorialMessage != null && tutorialMessage.containErrors())
        ) {
            clearView(viewTag)
            currentlyShownTutorial = null
            sdkViewModel.dispatch(SdkAction.ShowLogo(Color.TRANSPARENT))
            tutorial = null
        }

        val cardTheme = CardTheme(
            primaryColor,
            backgroundColor,
            foregroundColor,
            textColor,
            titleColor,
            wordings
        )
        // A new card is built only when a tutorial is requested and none survived the check above,
        // and the logo then takes the card's foreground colour.
        if (tutorialToShow != null && tutorial == null) {
            currentlyShownTutorial = tutorialToShow
            tutorial = showCard(state, cardTheme)
            sdkViewModel.dispatch(SdkAction.ShowLogo(foregroundColor))
        }

        tutorial?.run {
             // START_NFC hands the card to the cinematic handler on every state. Its callback must
             // be a SuccessOrFailure, or the cast throws.
             if (tutorialToShow == TutorialType.START_NFC) {
                 nfcCinematicHandler.handleNewCinematic(
                     this, nfcCinematic, callback as SuccessOrFailure, cardTheme, nfcType)
             } else {
                 // hideVideo makes every StepView in the steps container uncrop. Other children
                 // are skipped.
                 if (hideVideo) {
                     val stepsContainer =
                         findViewById<LinearLayout>(R.id.idcheckio_sdk_steps_container)
                     if (stepsContainer != null) {
                         for (v in stepsContainer.children) {
                             (v as? StepView)?.uncrop()
                         }
                     }
                 }

                 setBackgroundColor(foregroundColor)

                 // While loading, the card's button and small text are hidden and the dot
                 // animation is shown in their place.
                 if (isLoadingDisplayed) {
                     findViewById<Button>(R.id.idcheckio_sdk_btn_card)?.setVisibility(false, false)
                     findViewById<TextView>(R.id.idcheckio_sdk_small_text)?.setVisibility(false, false)
                     findViewById<ImageView>(R.id.idcheckio_sdk_iv_loading_card)?.run { showDotAnimation(this, primaryColor) }
                 }

                 invalidate()
             }
        }
    }

    /**
     * Display a card tutorial like.
     *
     * @param state [TutorialState] state with tutorial info to show
     * @param cardTheme [CardTheme] colors and wordings of the card
     */
    private fun showCard(state: TutorialState, cardTheme: CardTheme): View? {
        // No card without mainView or a requested type. When drawing is impossible, HideTutorial
        // is dispatched so the model does not wait on a card that was never shown.
        val baseView = mainView ?: return null
        state.tutorialToShow ?: return null
        if (!isDrawPossible) {
            LoggingService.writeLog(
                TAG,
                "showTutorial() : not enough room to show Tutorial ",
                EnumLogLevel.WARN
            )
            sdkViewModel.dispatch(SdkAction.HideTutorial)
            return null
        }

        val inflater = LayoutInflater.from(rootView!!.context)

        val params = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
        val newView =
            inflater.inflate(R.layout.idcheckio_sdk_new_tutorial_pager, baseView, false)
                .apply {
                    tag = EnumTag.TUTORIAL
                }
        // The pager view is attached before its adapter is set.
        baseView.addView(newView, params)

        val viewPager = newView.findViewById<ViewPager2>(R.id.idcheckio_sdk_tutorial_viewpager)
        val navInvisibleSpacer = newView.findViewById<Space>(R.id.idcheckio_sdk_tutorial_spacer)
        // The invisible spacer is shown only when the logo footer exists, keeping the navigation
        // clear of it.
        navInvisibleSpacer.setVisibility(getViewByTag(EnumTag.LOGO) != null)

        orderViews()

        // Each type pairs an adapter with its start page. Preconditions: BIO_LIVENESS and the
        // DOC_LIVENESS types need tutorialMessage, and requireNotNull throws otherwise.
        // SECOND_SIDE and PRESENTATION need documentPresentation and an UploadCallback,
        // EXTRACTED_DATA needs dataCardView, and every other type needs a SuccessOrFailure
        // callback, or its cast throws.
        val (tutorialAdapter, startPage) = when (state.tutorialToShow) {
            TutorialType.ACTIVATE_NFC ->
                ActivateNfcTutorialManager(
                    idcheckioView.lifecycle,
                    viewPager,
                    state.callback as SuccessOrFailure
                )
                    .let {
                        ActivateNfcTutorialAdapter(
                            idcheckioView,
                            it,
                            cardTheme
                        ) to 0
                    }

            TutorialType.START_NFC ->
                OnePageTutorialManager(
                    viewPager,
                    state.callback as SuccessOrFailure
                )
                    .let {
                        StartNfcTutorialAdapter(
                            idcheckioView,
                            it,
                            cardTheme,
                            state.nfcType
                        ) to 0
                    }

            TutorialType.BIO_LIVENESS -> {
                val message = requireNotNull(state.tutorialMessage)
                TwoPagesTutorialManager(
                    viewPager,
                    state.callback as SuccessOrFailure
                )
                    .let {
                        // Two-page managers choose the first page from the message, so a card can
                        // open on its second page.
                        val tutorialStartPage = it.getStartPage(message)
                        BioLivenessTutorialAdapter(
                            idcheckioView,
                            it,
                            message,
                            cardTheme
                        ) to tutorialStartPage
                    }
            }

            TutorialType.FALCON_RETRY ->
                OnePageTutorialManager(viewPager, state.callback as SuccessOrFailure)
                    .let {
                        FalconRetryTutorialAdapter(idcheckioView, it, cardTheme, state.falconRetryType)
                            .to(0)
                    }

            TutorialType.DOC_LIVENESS, TutorialType.DOC_LIVENESS_RETRY -> {
                val message = requireNotNull(state.tutorialMessage)
                TwoPagesTutorialManager(viewPager, state.callback as SuccessOrFailure)
                    .let {
                        val tutorialStartPage = it.getStartPage(message)
                        DocLivenessTutorialAdapter(
                            idcheckioView,
                            it,
                            message,
                            cardTheme
                        ) to tutorialStartPage
                    }
            }

            TutorialType.QUALITY_RETRY -> {
                // QUALITY_RETRY has fallbacks instead of requirements: a doc-error card when the
                // message is null, and a default retry type built from resources when none is
                // given.
                val tutorialMessage = state.tutorialMessage ?: buildCardForDocError()
                TwoPagesTutorialManager(viewPager, state.callback as SuccessOrFailure)
                    .let {
                        val retryType = state.retryType
                            ?: RetryType.Default(mContext.resources)
                        val tutorialStartPage = it.getStartPage(tutorialMessage)
                        QualityErrorTutorialAdapter(
                            idcheckioView,
                            it,
                            tutorialMessage,
                            cardTheme,
                            retryType,
                            state.imageForRetry
                        ) to tutorialStartPage
                    }
            }

            TutorialType.SECOND_SIDE -> {
                val tutorialMessage = buildCardForDocError()
                // A missing documentPresentation throws IllegalArgumentException before any
                // manager is built.
                state.documentPresentation ?: throw IllegalArgumentException(Unit.toString())
                UploadTutorialManager(viewPager, state.callback as UploadCallback)
                    .let {
                        SecondSideTutorialAdapter(
                            idcheckioView,
                            it,
                            cardTheme,
                            state.isUploadEnabled,
                            state.documentPresentation!!,
                            tutorialMessage
                        ) to 0
                    }
            }

            TutorialType.PRESENTATION -> {
                val tutorialMessage = buildCardForDocError()

                state.documentPresentation ?: throw IllegalArgumentException(Unit.toString())
                UploadTutorialManager(viewPager, state.callback as UploadCallback)
                    .let {
                        DocumentPresentationAdapter(
                            idcheckioView,
                            it,
                            state.isUploadEnabled,
                            cardTheme,
                            state.documentPresentation!!,
                            tutorialMessage
                        ) to 0
                    }
            }

            TutorialType.FATAL_NETWORK_TOO_SLOW ->
                ErrorFragment.DataToDisplay(
                    R.drawable.idcheckio_sdk_icon_no_cloud,
                    R.string.axt_liveness_network_too_slow
                ).let {
                    ErrorAdapter(
                        idcheckioView,
                        state.callback as SuccessOrFailure,
                        it,
                        cardTheme
                    ) to 0
                }

            TutorialType.FATAL_VIDEO_RESOLUTION_TOO_LOW ->
                ErrorFragment.DataToDisplay(
                    R.drawable.idcheckio_sdk_icon_camera,
                    R.string.axt_video_resolution_too_low_error_description
                ).let {
                    ErrorAdapter(
                        idcheckioView,
                        state.callback as SuccessOrFailure,
                        it,
                        cardTheme
                    ) to 0
                }

            TutorialType.EXTRACTED_DATA ->
                ExtractedDataTutorialAdapter(
                    idcheckioView,
                    state.callback as SuccessOrFailure,
                    state.dataCardView!!,
                    cardTheme
                ) to 0

            TutorialType.CROPPED_PICTURE ->
                CroppedPictureTutorialAdapter(
                    idcheckioView,
                    state.callback as SuccessOrFailure,
                    state.croppedImage,
                    cardTheme
                ) to 0
        }
        // The start page is set without smooth scrolling. With user input disabled, pages change
        // only through the managers that hold the pager.
        viewPager.adapter = tutorialAdapter

        viewPager.setCurrentItem(startPage, false)
        viewPager.isUserInputEnabled = false

        return newView
    }

    private fun render(state: DebugTextState): Unit = with(state) {
        val tag = EnumTag.DEBUG_TEXT
        var debugTextView = getViewByTag(tag) as? TextView

        when {
            isDebugTextDisplayed && debugTextView == null ->
                debugTextView = showDebugText()
            !isDebugTextDisplayed -> clearView(tag)
        }

        // The text is replaced on every state while the view exists.
        debugTextView?.setText(debugText)
    }

    private fun render(state: DebugMaskState): Unit = with(state) {
        // Each entry is keyed by a string tag made from EnumTag.DEBUG_MASK, a colon and the entry
        // id. An empty quad removes the view and dispatches ClearDebugMask with that tag. An
        // existing view is moved and recoloured. Otherwise a new line-drawing view is added, with
        // its view id set to the entry id.
        debugMaskList.forEach { debugMaskMetaData ->
            when {
                debugMaskMetaData.quad.isEmpty() -> {
                    val currentTag = "${EnumTag.DEBUG_MASK}:${debugMaskMetaData.id}"
                    clearView(currentTag)
                    sdkViewModel.dispatch(SdkAction.ClearDebugMask(currentTag))
                }
                getViewByTag("${EnumTag.DEBUG_MASK}:${debugMaskMetaData.id}") != null -> {
                    (getViewByTag("${EnumTag.DEBUG_MASK}:${debugMaskMetaData.id}") as DebugQuadView).apply {
                        quad = debugMaskMetaData.quad
                        paint.color = debugMaskMetaData.color
                        invalidate()
                    }
                }
                else -> {
                    val view = DebugQuadView(mContext, debugMaskMetaData.quad).apply {
                        tag = "${EnumTag.DEBUG_MASK}:${debugMaskMetaData.id}"
                        paint.color = debugMaskMetaData.color
                        drawLine = true
                        this.id = debugMaskMetaData.id
                    }

                    mainView?.run { addView(view) }
                }
            }
        }
    }

    private fun render(state: ConsentState): Unit = with(state) {
        val viewTag = EnumTag.CONSENT
        var consentView = getViewByTag(viewTag)

        // Hiding removes the card, restores the transparent logo and stops. If the card is hidden
        // and absent, nothing runs, because consentView stays null.
        if (!isConsentDisplayed && consentView != null) {
            clearView(viewTag)
            sdkViewModel.dispatch(SdkAction.ShowLogo(Color.TRANSPARENT))
            return
        } else if (isConsentDisplayed && consentView == null) {
            // isConsentGiven decides which layout showConsentView inflates.
            consentView = showConsentView(isConsentGiven, primaryColor, documentType)
            sdkViewModel.dispatch(SdkAction.ShowLogo(foregroundColor))
        }

        consentView?.run {
            setBackgroundColor(foregroundColor)

            val contrastColor = ImageUtils.getContrastColor(foregroundColor)
            val isLightColor = ImageUtils.isColorLight(foregroundColor)

            // Title and texts fall back to the contrast of foregroundColor when the state gives no
            // colour.
            findViewById<TextView>(R.id.idcheckio_sdk_tv_card_title)?.run {
                setTextColor(titleColor ?: contrastColor)
            }
            findViewById<TextView>(R.id.idcheckio_sdk_tv_card_sub_title)?.run {
                setTextColor(textColor ?: contrastColor)
            }
            findViewById<TextView>(R.id.idcheckio_sdk_tv_card_content)?.run {
                setTextColor(textColor ?: contrastColor)
            }
            // Each radio is selected when its type equals state.selected. On a dark foreground its
            // box switches to the dark box background.
            findViewById<RadioView>(R.id.idcheckio_sdk_radio_view_auto)?.run {
                switchRadioState(this, state.selected, state.primaryColor)
                setContentColor(state.textColor ?: contrastColor)
                if (!isLightColor) {
                    setBoxBackgroundColor(ResourcesUtilsKt.getCompatColor(
                                mContext,
                                R.color.idcheckio_sdk_box_background_dark
                            )
                    )
                }
            }
            findViewById<RadioView>(R.id.idcheckio_sdk_radio_view_manual)?.run {
                switchRadioState(this, state.selected, state.primaryColor)
                setContentColor(state.textColor ?: contrastColor)
                if (!isLightColor) {
                    setBoxBackgroundColor(ResourcesUtilsKt.getCompatColor(
                                mContext,
                                R.color.idcheckio_sdk_box_background_dark
                            )
                    )
                }
            }

            // btn
            findViewById<Button>(R.id.idcheckio_sdk_btn_card)?.run {
                // The right-arrow icon is set at the end of the button, which is hidden while
                // loading and enabled according to isButtonEnabled. Its text and icon take the
                // contrast of primaryColor.
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.idcheckio_sdk_icon_right_arrow,
                        null
                    ),
                    null
                )
                packedDrawable(2)
                setVisibility(!isLoadingDisplay, false)
                isEnabled = isButtonEnabled
                setColorToGradientBackground(primaryColor)

                val btnTextColor = ImageUtils.getContrastColor(primaryColor)
                this.setTextColor(btnTextColor)
                setDrawableColor(btnTextColor)
            }

            // The dot animation replaces the button while loading. Otherwise the loading image is
            // hidden.
            if (isLoadingDisplay) {
                showDotAnimation(findViewById(R.id.idcheckio_sdk_iv_loading_card), primaryColor)
            } else {
                findViewById<ImageView>(R.id.idcheckio_sdk_iv_loading_card)?.setVisibility(false, true)
            }
        }
    }

    private fun render(state: AdjustCropState): Unit = with(state) {
        val viewTag = EnumTag.ADJUST_CROP
        var adjustCrop = getViewByTag(viewTag)

        // The screen is built only when mask and source are both present. Whenever a hidden state
        // arrives, the view is cleared, sendViewSize is restored and HideMessageViewAndCancelTimer
        // is dispatched.
        if (isAdjustCropDisplayed && adjustCrop == null && mask != null && source != null) {
            adjustCrop = addAdjustCrop(mask, source, borderColor, primaryColor)
            sendViewSize = false
            orderViews()
        } else if (!isAdjustCropDisplayed) {
            clearView(viewTag)
            sendViewSize = true
            sdkViewModel.dispatch(SdkAction.HideMessageViewAndCancelTimer)
        }

        // Recoloured on every state: the accept button takes a primaryColor gradient with
        // contrasting text, the decline button takes primaryColor text, and the bottom sheet takes
        // the foreground and background tints.
        adjustCrop?.run {
            findViewById<Button>(R.id.idcheckio_sdk_crop_button_accept).run {
                setColorToGradientBackground(primaryColor)

                setTextColor(ImageUtils.getContrastColor(primaryColor))
            }

            findViewById<Button>(R.id.idcheckio_sdk_crop_button_decline).run {
                setTextColor(primaryColor)
            }

            findViewById<View>(R.id.idcheckio_sdk_bottom_sheet_container).background.setTint(foregroundColor)
            findViewById<View>(R.id.idcheckio_sdk_bottom_sheet_background).background.setTint(backgroundColor)
        }
    }

    private fun render(state: TiltDocumentAnimationState): Unit = with(state) {
        val viewTag = EnumTag.TILT_DOCUMENT_ANIMATION
        var tiltAnimationView = getViewByTag(viewTag)

        // Hiding stops the running animation immediately before the view is removed.
        if (!isDisplayed) {
            tiltAnimationView?.run {
                val imageView =
                    findViewById<ImageView>(R.id.idcheckio_sdk_tilt_animation_imageview)

                tiltingDocumentAnimator.stopAnimationNow(imageView)
            }

            clearView(viewTag)

            return
        }

        if (tiltAnimationView == null) {
            // Inflated full-screen once, then reused by later states.
            tiltAnimationView = inflateInMainView(R.layout.idcheckio_sdk_tilt_document_animation_view, viewTag, false)
        }

        tiltAnimationView?.run {
            val imageView =
                findViewById<ImageView>(R.id.idcheckio_sdk_tilt_animation_imageview)

            // The bitmap and animation are set only when the animator accepts a start for this
            // image view and animation type, so repeated states don't restart a running animation.
            if (tiltingDocumentAnimator.canStartAnimation(imageView, animationType)) {
                bitmap?.let { docPicture ->
                    val rotatedPicture = if (mustRotate) {
                        docPicture.generateRotatedBitmap()
                    } else {
                        docPicture
                    }

                    imageView.setImageBitmap(rotatedPicture)

                    if (!mustRotate) {
                        imageView.scaleX = 1.4f
                        imageView.scaleY = 1.4f
                    }
                }

                tiltingDocumentAnimator.startAnimation(mContext.resources, imageView, animationType)

                orderViews()
            }

            // The fade-out is requested independently of the start check, so it also applies to an
            // animation that is already running.
            if (isFadeout) {
                tiltingDocumentAnimator.startFadeOutAndEndRotation(imageView)
            }
        }
    }

    private fun showDebugText(): TextView {
        return TextView(mContext).apply {
            tag = EnumTag.DEBUG_TEXT

            setTextColor(Color.WHITE)
            textAlignment = View.TEXT_ALIGNMENT_CENTER
            setBackgroundColor(Color.BLACK)
            // TextView.textSize is in scaled pixels, so this gives 3 times density in sp. Example:
            // density 3 gives 9 sp.
            textSize = 3 * mContext.resources.displayMetrics.density
        }.also {
            val textViewLayoutParams = ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT)
            textViewLayoutParams.parent(start = true, end = true, bottom = true)

            mainView?.run { this.addView(it, textViewLayoutParams) }
        }
    }

    /**
     * Show the looping loading dots animation in the given image view.
     */
    private fun showDotAnimation(imageView: ImageView?, color: Int) {
        // Nothing happens for a null image view.
        imageView ?: return

        val animatedDrawable = AnimatedVectorDrawableCompat.create(mContext, R.drawable.idcheckio_sdk_loading_point)
        imageView.setVisibility(true)
        animatedDrawable?.setTint(color)
        // A new compat drawable is built on every call. The loop restarts it on each end through
        // post, so the restart runs after the callback returns.
        animatedDrawable?.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
            override fun onAnimationEnd(drawable: Drawable?) {
                imageView.post { animatedDrawable?.start() }
            }
        })
        imageView.setImageDrawable(animatedDrawable)
        animatedDrawable?.start()
    }

    private fun render(state: UploadAndAnalysisState) {
        if (state.showUploadAndAnalysisView) {
            val viewTag = EnumTag.UPLOAD_AND_ANALYSIS_VIEW
            // The view is reused by tag or inflated once, fading its alpha to 1 over 1000 ms and
            // filling the main view through parent constraints.
            val uaaView = getViewByTag(viewTag) ?: LayoutInflater.from(mContext)
                .inflate(R.layout.idcheckio_upload_and_analysis, mainView, false)
                .apply {
                    tag = viewTag
                    animate().alpha(1f).setDuration(1000)
                }
                .also {
                    val uaaLayoutParams = ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                        ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                    ).apply {
                        allParents()
                    }
                    mainView?.addView(it, uaaLayoutParams)
                }

            uaaView.setBackgroundColor(state.foregroundColor)
            val titleContentColor = ImageUtils.getContrastColor(state.foregroundColor)

            uaaView.findViewById<TextView>(R.id.idcheckio_sdk_tv_card_title)?.let {
                it.setText(R.string.axt_upload_analysis_title)
                it.setTextColor(state.titleColor ?: titleContentColor)
            }

            uaaView.findViewById<TextView>(R.id.idcheckio_sdk_tv_card_content)?.let {
                // The body is a string resource from the state, or the default description when
                // none is given.
                it.setText(state.uploadAndAnalysisBody ?: R.string.axt_upload_analysis_desc)

                it.setTextColor(state.textColor ?: titleContentColor)
            }

            // The animation is replaced, tinted with primaryColor, given the state's repeat count
            // and played again on every state.
            uaaView.findViewById<LottieAnimationView>(R.id.idcheckio_sdk_upload_animation)?.run {
                setAnimation(state.uploadAndAnalysisAnimation)
                tintPathWithColor("#primary", state.primaryColor)
                setRepeatCount(state.animationRepeatCount)
                playAnimation()
            }

        } else {
            clearView(EnumTag.UPLOAD_AND_ANALYSIS_VIEW)
        }
    }

    /**
     * isManualClick, given isConsentGiven by the render, picks the layout. True gives the generic
     * biometric card with a continue button. False gives the consent card, whose two radios each
     * dispatch SelectConsentItem with their own type. Both layouts recolour the illustration,
     * dispatch ConsentClick with the same flag from the button, and set texts for SELFIE or
     * LIVENESS only.
     */
    private fun showConsentView(isManualClick: Boolean, primaryColor: Int, documentType: DocumentType?): View {
        LoggingService.writeLog(TAG, "showConsentView(isConsentGiven=$isManualClick)", EnumLogLevel.DEBUG)
        val inflater = LayoutInflater.from(mContext)

        val consentView = if (isManualClick) {
            inflater.inflate(R.layout.idcheckio_sdk_card_generic, mainView, false).apply {
                setGenericCardItems(
                    this,
                    R.drawable.idcheckio_sdk_svg_bio_liveness,
                    R.string.axt_biometric_title,
                    R.string.axt_biometric_content,
                    R.string.axt_continue,
                    R.drawable.idcheckio_sdk_icon_right_arrow
                )
            }
        } else {
            inflater.inflate(R.layout.idcheckio_sdk_card_consent, mainView, false).also { consentCard ->
                consentCard.findViewById<RadioView>(R.id.idcheckio_sdk_radio_view_auto)?.let {
                    it.setOnClickListener { view ->
                        sdkViewModel.dispatch(SdkAction.SelectConsentItem((view as RadioView).type))
                    }
                }
                consentCard.findViewById<RadioView>(R.id.idcheckio_sdk_radio_view_manual)?.let {
                    it.setOnClickListener { view ->
                        sdkViewModel.dispatch(SdkAction.SelectConsentItem((view as RadioView).type))
                    }
                }
            }
        }.apply {
            SvgUtils.changePrimaryColorInSvg(
                mContext,
                R.drawable.idcheckio_sdk_svg_bio_liveness,
                findViewById(R.id.idcheckio_sdk_iv_card_image), primaryColor
            )

            findViewById<Button>(R.id.idcheckio_sdk_btn_card)?.run {
                setColorToGradientBackground(ViewUtils.getButtonColorStateList(mContext, primaryColor))
                setOnClickListener {
                    sdkViewModel.dispatch(SdkAction.ConsentClick(isManualClick))
                }
            }

            when (documentType) {
                DocumentType.SELFIE -> {
                    this.findViewById<RadioView>(R.id.idcheckio_sdk_radio_view_auto)?.setContent(R.string.axt_biometric_consent_auto_selfie_content)
                    this.findViewById<RadioView>(R.id.idcheckio_sdk_radio_view_manual)?.setContent(R.string.axt_biometric_consent_manual_selfie_content)
                    this.findViewById<TextView>(R.id.idcheckio_sdk_tv_card_sub_title)?.setText(R.string.axt_biometric_selfie_content)
                }
                DocumentType.LIVENESS -> {
                    this.findViewById<RadioView>(R.id.idcheckio_sdk_radio_view_auto)?.setContent(R.string.axt_biometric_consent_auto_content)
                    this.findViewById<RadioView>(R.id.idcheckio_sdk_radio_view_manual)?.setContent(R.string.axt_biometric_consent_manual_content)
                    this.findViewById<TextView>(R.id.idcheckio_sdk_tv_card_sub_title)?.setText(R.string.axt_biometric_content)
                }
                else -> {}
            }

            tag = EnumTag.CONSENT

            // Zero size lets the card stretch between its constraints: parent top, start and end,
            // and a bottom on the logo or the parent.
            val consentLayoutParams = ConstraintLayout.LayoutParams(0, 0)

            consentLayoutParams.parent(start = true, top = true, end = true)
            addLogoToLayoutParamsIfPresent(consentLayoutParams)

            mainView?.addView(this, consentLayoutParams)
        }

        orderViews()

        return consentView
    }

    /**
     * A radio is selected only when its type equals selectedType, so a null selection deselects
     * every radio with a non-null type.
     */
    private fun switchRadioState(radioView: RadioView, selectedType: RadioType?, primaryColor: Int) {
        radioView.isSelected = radioView.type == selectedType
        radioView.setColor(primaryColor)
    }

    /**
     * Clear the view by tagToClear.
     *
     * @param tagToClear
     */
    fun clearView(tagToClear: Any?) {
        // Public, so code outside this class can remove overlays by tag.
        LoggingService.writeLog(TAG, "clearView -> ${tagToClear?.toString()?:"null"}", EnumLogLevel.DEBUG)

        // A null tag removes every child of mainView. The camera renderer and loading spinner live
        // in rootView and stay.
        if (tagToClear == null) {
            mainView?.removeAllViews()
            return
        }

        // Only the first view matching the tag is removed per call.
        getViewByTag(tagToClear)?.let {
            LoggingService.writeLog(TAG, "A view will be remove for tag : $tagToClear", EnumLogLevel.DEBUG)

            mainView?.removeView(it)
            mainView?.invalidate()
        }
    }

    /**
     * Clear special views for liveness challenge (mask, bubble, face)
     *
     */
    private fun clearChallengeViews() {
        clearView(EnumTag.CHALLENGE_MASK)
        clearView(EnumTag.CHALLENGE_FACE)
        clearView(EnumTag.BUBBLE_VIEW)
        clearView(EnumTag.BUBBLE_ARROW)
    }

    /**
     * Get the view add to root view layout by tag.
     *
     * @param tag
     * @return [View]
     */
    private fun getViewByTag(tag: Any): View? {
        // Matches tags with equals and searches mainView itself and its descendants, returning the
        // first match. Views added straight to rootView, such as the camera and the loading
        // spinner, are never found here.
        return mainView?.findViewWithTag(tag)
    }
}

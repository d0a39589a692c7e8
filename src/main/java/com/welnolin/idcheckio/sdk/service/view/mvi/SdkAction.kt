/*
 * Defines the closed set of actions that can be sent to the SDK view layer, as a sealed hierarchy
 * under Action. Because it is sealed, a `when` over SdkAction with no else branch must handle
 * every case, so adding a subclass breaks such matches until they cover it. Actions with no input
 * are data objects, which are singletons compared by type. Actions that need input are data
 * classes that carry it, including Android Context, bitmaps, protobuf messages and callbacks such
 * as SuccessOrFailure and UploadCallback.
 */
package com.welnolin.idcheckio.sdk.service.view.mvi

import android.content.Context
import android.graphics.Bitmap

import com.welnolin.idcheckio.sdk.bean.CaptureMode
import com.welnolin.idcheckio.sdk.bean.CaptureParams
import com.welnolin.idcheckio.sdk.bean.Data
import com.welnolin.idcheckio.sdk.bean.DocumentType
import com.welnolin.idcheckio.sdk.bean.OnboardingType
import com.welnolin.idcheckio.sdk.bean.Quad
import com.welnolin.idcheckio.sdk.bean.Side
import com.welnolin.idcheckio.sdk.bean.ui.FalconRetryType
import com.welnolin.idcheckio.sdk.bean.ui.RetryType
import com.welnolin.idcheckio.sdk.bean.ui.StepType
import com.welnolin.idcheckio.sdk.manager.steps.SuccessOrFailure
import com.welnolin.idcheckio.sdk.manager.steps.UploadCallback
import com.welnolin.idcheckio.sdk.service.view.EnumMessageView
import com.welnolin.idcheckio.sdk.service.view.MessageViewType
import com.welnolin.idcheckio.sdk.service.view.customview.RadioType
import com.welnolin.idcheckio.sdk.service.view.mvi.state.MaskType
import com.welnolin.idcheckio.sdk.service.view.tutorial.TutorialType
import com.welnolin.idcheckio.sdk.service.view.tutorial.startnfc.NfcCinematic
import com.welnolin.idcheckio.sdk.service.view.tutorial.startnfc.NfcType
import com.welnolin.idcheckio.sdk.utils.TimerTs
import com.welnolin.protobuf.zmqmarker.ZmqProtobuf
import com.welnolin.protobuf.zmqmarker.ZmqProtobufResponse

/**
 * Direct subclasses of a sealed class must share its package and module, and nesting them here
 * makes each one reachable as SdkAction.Name.
 */
sealed class SdkAction : Action {

  /**
   * onboardingType is nullable but has no default, so every caller must pass it explicitly, even
   * when it is null.
   */
  data class SetCaptureParams(
    val captureParams: CaptureParams,
    val onboardingType: OnboardingType?,
  ) : SdkAction()

  data class ShowMessageView(
    val messageView: EnumMessageView,
    val messageViewType: MessageViewType,
  ) : SdkAction()

  data object HideMessageView : SdkAction()

  data object StartMessageViewTimer : SdkAction()

  data object HideMessageViewAndCancelTimer : SdkAction()

  /**
   * The default of null lets callers write ShowLogo(). Null is a separate value from any colour
   * int, including 0.
   */
  data class ShowLogo(val backgroundColor: Int? = null) : SdkAction()

  data class SelectConsentItem(val radioType: RadioType) : SdkAction()

  /**
   * Data class equality compares every property, so whether two ShowConsentCard instances are
   * equal depends on the callback's own equals.
   */
  data class ShowConsentCard(
    val callback: SuccessOrFailure,
    val isConsentGiven: Boolean,
    val documentType: DocumentType,
  ) : SdkAction()

  data object HideConsentCard : SdkAction()

  data object ShowConsentLoading : SdkAction()

  data object ShowVideoPoint : SdkAction()

  data object HideVideoPoint : SdkAction()

  data class ShowVideoIdScanTiltDocumentXAxisAnimation(val isPortrait: Boolean) : SdkAction()

  data object StopVideoIdScanTiltDocumentAnimation : SdkAction()

  data object FadeOutVideoIdScanTiltDocumentAnimation : SdkAction()

  /**
   * Kotlin lambdas compare by identity, so two instances wrapping different lambda objects are
   * never equal, even when the code is the same. Two ShowQuitConfirmation() instances with no
   * argument are equal.
   */
  data class ShowQuitConfirmation(val lambda: (() -> Unit)? = null) : SdkAction()

  data object HideQuitConfirmation : SdkAction()

  data object ShowStepEnd : SdkAction()

  data object ShowManualButton : SdkAction()

  data object HideManualButton : SdkAction()

  data object HideLoadingView : SdkAction()

  data object ShowLoadingView : SdkAction()

  data object ShowLoadingCard : SdkAction()

  data class ShowCropProgressQuad(val maskType: MaskType) : SdkAction()

  data object HideBanner : SdkAction()

  data class ShowMaskInfiniteAnimation(val isFullPageAnimation: Boolean) : SdkAction()

  data object StartColors : SdkAction()

  data object EndColors : SdkAction()

  /**
   * documentBitmap is nullable but has no default and must be passed. Only nfcCinematic may be
   * omitted.
   */
  data class ShowTutorial(
    val tutorialId: String,
    val documentBitmap: Bitmap?,
    val nfcCinematic: NfcCinematic? = null,
  ) : SdkAction()

  data object HideTutorial : SdkAction()

  data object HideVideoOnTutorial : SdkAction()

  data class ShowPresentationPage(
    val captureMode: CaptureMode,
    val callback: UploadCallback,
  ) : SdkAction()

  /**
   * Context, callback and retry type travel together in the action, so the receiver needs no other
   * source for them.
   */
  data class ShowRetryPopup(
    val context: Context,
    val successOrFailure: SuccessOrFailure,
    val retryType: RetryType,
  ) : SdkAction()

  data class ShowActivateNfcTutorial(val successOrFailure: SuccessOrFailure) : SdkAction()

  /**
   * Both trailing fields default to null, so UpdateNfcCinematic(cinematic) alone is valid and sets
   * neither a callback nor an NfcType.
   */
  data class UpdateNfcCinematic(
    val nfcCinematic: NfcCinematic,
    val successOrFailure: SuccessOrFailure? = null,
    val nfcType: NfcType? = null,
  ) : SdkAction()

  data class ShowNewStepBanner(val stepType: StepType) : SdkAction()

  data class ShowErrorTutorial(
    val tutorialType: TutorialType,
    val successOrFailure: SuccessOrFailure,
  ) : SdkAction()

  data object HideTutorialForAudioVideo : SdkAction()

  data object HideTutorialForRetry : SdkAction()

  data object NfcBackPressed : SdkAction()

  data object ShowMask : SdkAction()

  data object HideMask : SdkAction()

  data class UpdateMask(val quad: Quad) : SdkAction()

  data object ShowFlash : SdkAction()

  data object HideFlash : SdkAction()

  data object SwitchFlash : SdkAction()

  data class NotifyUpload(val isUploadSelected: Boolean) : SdkAction()

  /**
   * No range check is done here. Zero or negative counts pass through unchanged.
   */
  data class UpdateExpectedSteps(val nbStepsExpected: Int) : SdkAction()

  data class UpdateSide(val actualSide: Side) : SdkAction()

  /**
   * Carries the same UploadCallback type as ShowPresentationPage, plus a Context, for the
   * second-side popup.
   */
  data class ShowSide2Popup(
    val isVersoWithSignature: Boolean,
    val context: Context,
    val callback: UploadCallback,
  ) : SdkAction()

  data class StoreIntermediateBitmap(val croppedBitmap: Bitmap?) : SdkAction()

  /**
   * mask and image are generated protobuf message types from ZmqProtobufResponse, passed as-is
   * without conversion.
   */
  data class ShowAdjustCrop(
    val mask: ZmqProtobufResponse.Mask,
    val image: ZmqProtobufResponse.Image,
    val context: Context,
  ) : SdkAction()

  data class AcceptAdjustCrop(val quad: Quad) : SdkAction()

  data object DeclineAdjustCrop : SdkAction()

  data object ResetCurrentStep : SdkAction()

  data object ShowFaceMask : SdkAction()

  data object HideFaceMask : SdkAction()

  data object ShowFaceMaskProgress : SdkAction()

  data object ShowFaceMaskUploading : SdkAction()

  data class SetFaceSide(val side: Side) : SdkAction()

  data object HideFaceChallenge : SdkAction()

  data class ShowCompleteMask(val bioLiveness: Boolean) : SdkAction()

  data class ShowChallengeMask(val quad: Quad) : SdkAction()

  data class StoreChallengeFace(val face: Bitmap?) : SdkAction()

  data class RegisterImageForRetry(val image: String) : SdkAction()

  data object VideoScanChallengeEnd : SdkAction()

  data class UpdateChallengesDuration(val duration: String) : SdkAction()

  data class UpdateDebugText(val text: String) : SdkAction()

  data class ShowDebugQuad(val quad: Quad) : SdkAction()

  data object HideDebugQuad : SdkAction()

  /**
   * id and color are plain Strings with no validation here. ClearDebugMask carries only the same
   * kind of id field.
   */
  data class UpdateDebugMask(val mask: Quad, val id: String, val color: String) : SdkAction()

  data class ClearDebugMask(val id: String) : SdkAction()

  data class ShowConfirmPopup(val data: Data, val context: Context) : SdkAction()

  data class ShowFalconRetry(val retryType: FalconRetryType) : SdkAction()

  /**
   * Wraps the protobuf ShowDialog message unchanged, so any field mapping is left to the receiver.
   */
  data class ShowDialog(val dialogData: ZmqProtobuf.ShowDialog) : SdkAction()

  data object OnClickFocus : SdkAction()

  data object StartFocusOnTouch : SdkAction()

  data object StopFocusOnTouch : SdkAction()

  data object Back : SdkAction()

  /**
   * Default arguments are evaluated at each construction, so every DialogButtonClick() takes a
   * fresh TimerTs.getTime() value. Two instances created at different moments are therefore
   * usually unequal.
   */
  data class DialogButtonClick(
    val isStatusOK: Boolean = true,
    val errorMessage: String? = null,
    val timestamp: Long = TimerTs.getTime(),
  ) : SdkAction()

  /**
   * The Boolean is nullable, so true, false and null are three separate values. Null does not
   * count as false here.
   */
  data class ConsentClick(val isConsentGiven: Boolean?) : SdkAction()

  /**
   * As a data object it has a single instance, so every ManualButtonClick compares equal to every
   * other.
   */
  data object ManualButtonClick : SdkAction()
}

/*
 * Combines every per-view sub-state into one immutable State value. Each field defaults to a fresh
 * instance of its own state class, so SdkState() alone builds a complete starting state. Being a
 * data class, it is updated with copy(), which changes only the named fields and keeps the others.
 */
package com.welnolin.idcheckio.sdk.service.view.mvi.state

import com.welnolin.idcheckio.sdk.service.view.mvi.State

/**
 * Equality is structural over all sub-states. Two SdkState values are equal only when every nested
 * state compares equal too.
 */
data class SdkState(
    val logoState: LogoState = LogoState(), // Initial state
    val maskState: MaskState = MaskState(),
    val debugState: DebugState = DebugState(),
    val torchState: TorchState = TorchState(),
    val manualButtonState: ManualButtonState = ManualButtonState(),
    val messageViewState: MessageViewState = MessageViewState(),
    val bannerViewState: BannerViewState = BannerViewState(),
    val adjustCropState: AdjustCropState = AdjustCropState(),
    val loadingViewState: LoadingViewState = LoadingViewState(),
    val tutorialState: TutorialState = TutorialState(),
    val dialogState: DialogState = DialogState(),
    val actionState: ActionState = ActionState(),
    val debugMaskState: DebugMaskState = DebugMaskState(),
    val debugTextState: DebugTextState = DebugTextState(),
    val timerState: TimerState = TimerState(),
    val tiltDocumentAnimationState: TiltDocumentAnimationState = TiltDocumentAnimationState(),
    val consentState: ConsentState = ConsentState(),
    val uploadAndAnalysisState: UploadAndAnalysisState = UploadAndAnalysisState()
) : State

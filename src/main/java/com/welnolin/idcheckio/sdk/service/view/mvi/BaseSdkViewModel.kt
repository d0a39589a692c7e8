/*
 * Holds the whole screen state as one SdkState snapshot and mirrors each of its sub-states into
 * its own MutableLiveData, so each view can observe only the part it draws. Callers send an
 * SdkAction through dispatch, which passes it with the current snapshot to the subclass's handle.
 * handle then calls updateState with a lambda that builds one new sub-state from the current
 * snapshot. updateState publishes that sub-state to its LiveData and then swaps in a copy of the
 * snapshot that holds it. init must run before the first dispatch because state is lateinit, and
 * LiveData values may only be set on the main thread, so dispatch, updateState and init belong
 * there.
 */
package com.welnolin.idcheckio.sdk.service.view.mvi

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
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
import com.welnolin.idcheckio.sdk.service.view.mvi.state.SdkState
import com.welnolin.idcheckio.sdk.service.view.mvi.state.TiltDocumentAnimationState
import com.welnolin.idcheckio.sdk.service.view.mvi.state.TimerState
import com.welnolin.idcheckio.sdk.service.view.mvi.state.TorchState
import com.welnolin.idcheckio.sdk.service.view.mvi.state.TutorialState
import com.welnolin.idcheckio.sdk.service.view.mvi.state.UploadAndAnalysisState

/**
 * Implements StateUpdater so handlers and helpers can change one sub-state at a time; subclasses
 * only have to supply handle.
 */
abstract class BaseSdkViewModel : ViewModel(), StateUpdater {
    // Marked as @Volatile so the writes are properly published to other threads.
    @Volatile
    lateinit var state: SdkState

    /**
     * There is one LiveData for each SdkState sub-state. After init each holds the same object as
     * the matching field of state, and every branch of updateState sets both together, so they
     * stay in step.
     */
    var logoLiveData = MutableLiveData<LogoState>()
    var maskLiveData = MutableLiveData<MaskState>()
    var debugLiveData = MutableLiveData<DebugState>()
    var torchLiveData = MutableLiveData<TorchState>()
    var manualButtonLiveData = MutableLiveData<ManualButtonState>()
    var messageViewLiveData = MutableLiveData<MessageViewState>()
    var bannerViewLiveData = MutableLiveData<BannerViewState>()
    var adjustCropLiveData = MutableLiveData<AdjustCropState>()
    var loadingViewLiveData = MutableLiveData<LoadingViewState>()
    var newTutorialLiveData = MutableLiveData<TutorialState>()
    var dialogLiveData = MutableLiveData<DialogState>()
    var actionLiveData = MutableLiveData<ActionState>()
    var debugMaskLiveData = MutableLiveData<DebugMaskState>()
    var debugTextLiveData = MutableLiveData<DebugTextState>()
    var timerLiveData = MutableLiveData<TimerState>()
    var tiltDocumentAnimationLiveData = MutableLiveData<TiltDocumentAnimationState>()
    var consentLiveData = MutableLiveData<ConsentState>()
    /**
     * This is the LiveData for the upload-and-analysis sub-state, even though it lacks the
     * LiveData suffix the other fields carry.
     */
    var uploadAndAnalysisState = MutableLiveData<UploadAndAnalysisState>()

    /**
     * Reads state once, so handle receives the snapshot as it was before this action made any
     * update; later reads of that parameter inside handle do not see changes made by updateState.
     */
    fun dispatch(action: SdkAction) = handle(action, state)

    /**
     * Subclasses react to each action here, usually by calling updateState one or more times and
     * by running commands.
     */
    protected abstract fun handle(action: SdkAction, state: SdkState)

    override fun updateState(handler: SdkState.(SdkState) -> State) {
        // The lambda gets the current snapshot both as receiver and as argument, so a handler can
        // write it.someState.copy(...) to derive the new sub-state from the latest values.
        val newState = handler(state, state)
        // The runtime type of the returned State decides which LiveData and which SdkState field
        // change, and a type not listed here changes nothing. Each call replaces exactly one
        // sub-state, so an action that changes several must call updateState several times.
        when (newState) {
            is LogoState -> {
                // The LiveData is set before state is replaced, so an observer notified
                // synchronously by this assignment that reads state still sees the previous
                // snapshot. This pattern repeats in every branch below.
                logoLiveData.value = newState
                // SdkState is copied rather than changed in place, so a snapshot handed out
                // earlier, such as the one passed to handle, keeps its old field values.
                state = state.copy(logoState = newState)
            }

            is MaskState -> {
                maskLiveData.value = newState
                state = state.copy(maskState = newState)
            }

            is DebugState -> {
                debugLiveData.value = newState
                state = state.copy(debugState = newState)
            }

            is TorchState -> {
                torchLiveData.value = newState
                state = state.copy(torchState = newState)
            }

            is ManualButtonState -> {
                manualButtonLiveData.value = newState
                state = state.copy(manualButtonState = newState)
            }

            is MessageViewState -> {
                messageViewLiveData.value = newState
                state = state.copy(messageViewState = newState)
            }

            is BannerViewState -> {
                bannerViewLiveData.value = newState
                state = state.copy(bannerViewState = newState)
            }

            is AdjustCropState -> {
                adjustCropLiveData.value = newState
                state = state.copy(adjustCropState = newState)
            }

            is LoadingViewState -> {
                loadingViewLiveData.value = newState
                state = state.copy(loadingViewState = newState)
            }

            is TutorialState -> {
                newTutorialLiveData.value = newState
                state = state.copy(tutorialState = newState)
            }

            is DialogState -> {
                dialogLiveData.value = newState
                state = state.copy(dialogState = newState)
            }

            is ActionState -> {
                actionLiveData.value = newState
                state = state.copy(actionState = newState)
            }

            is DebugMaskState -> {
                debugMaskLiveData.value = newState
                state = state.copy(debugMaskState = newState)
            }

            is DebugTextState -> {
                debugTextLiveData.value = newState
                state = state.copy(debugTextState = newState)
            }

            is TimerState -> {
                timerLiveData.value = newState
                state = state.copy(timerState = newState)
            }

            is TiltDocumentAnimationState -> {
                tiltDocumentAnimationLiveData.value = newState
                state = state.copy(tiltDocumentAnimationState = newState)
            }

            is ConsentState -> {
                consentLiveData.value = newState
                state = state.copy(consentState = newState)
            }

            is UploadAndAnalysisState -> {
                uploadAndAnalysisState.value = newState
                state = state.copy(uploadAndAnalysisState = newState)
            }
        }
    }

    /**
     * Sets the snapshot and pushes every sub-state into its LiveData, so observers receive a value
     * before any action runs. SdkViewModel calls this from its init block with a fresh SdkState.
     */
    fun init(state: SdkState) {
        // Assigned first because state is lateinit, and every later dispatch or updateState reads
        // it.
        this.state = state
        logoLiveData.value = state.logoState
        maskLiveData.value = state.maskState
        debugLiveData.value = state.debugState
        torchLiveData.value = state.torchState
        manualButtonLiveData.value = state.manualButtonState
        messageViewLiveData.value = state.messageViewState
        bannerViewLiveData.value = state.bannerViewState
        adjustCropLiveData.value = state.adjustCropState
        loadingViewLiveData.value = state.loadingViewState
        newTutorialLiveData.value = state.tutorialState
        dialogLiveData.value = state.dialogState
        actionLiveData.value = state.actionState
        debugMaskLiveData.value = state.debugMaskState
        debugTextLiveData.value = state.debugTextState
        timerLiveData.value = state.timerState
        tiltDocumentAnimationLiveData.value = state.tiltDocumentAnimationState
        consentLiveData.value = state.consentState
        uploadAndAnalysisState.value = state.uploadAndAnalysisState
    }
}

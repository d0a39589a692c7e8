/*
 * Immutable MVI state for a tutorial screen. It bundles the tutorial and message to show, the
 * captured document image, retry and NFC settings, upload and loading flags, display colors and a
 * result callback. As a data class, it is updated by calling copy() with only the changed fields.
 * Every field has a default, so an instance built with no arguments is still complete.
 */
package com.welnolin.idcheckio.sdk.service.view.mvi.state

import android.graphics.Bitmap
import com.welnolin.idcheckio.sdk.bean.DataCardView
import com.welnolin.idcheckio.sdk.bean.DocumentPresentation
import com.welnolin.idcheckio.sdk.bean.Side
import com.welnolin.idcheckio.sdk.bean.ui.FalconRetryType
import com.welnolin.idcheckio.sdk.bean.ui.RetryType
import com.welnolin.idcheckio.sdk.manager.steps.Callback
import com.welnolin.idcheckio.sdk.manager.steps.SuccessOrFailureNoOp
import com.welnolin.idcheckio.sdk.service.view.TutorialMessage
import com.welnolin.idcheckio.sdk.service.view.mvi.State
import com.welnolin.idcheckio.sdk.service.view.tutorial.TutorialType
import com.welnolin.idcheckio.sdk.service.view.tutorial.startnfc.NfcCinematic
import com.welnolin.idcheckio.sdk.service.view.tutorial.startnfc.NfcType

/**
 * A null field such as tutorialToShow or retryType means nothing is set, while non-null defaults
 * choose a starting case: callback starts as a fresh SuccessOrFailureNoOp, both sides start at
 * Side.FIRST, and NFC starts at StartNfc with type EID. The default backgroundColor equals
 * TorchState's default. Generated equals compares all fields, callback and bitmap included.
 */
data class TutorialState(
    val tutorialToShow: TutorialType? = null,
    val tutorialMessage: TutorialMessage? = null,
    val documentBitmap: Bitmap? = null,
    val croppedImage: String? = null,
    val isUploadEnabled: Boolean = false,
    val callback: Callback = SuccessOrFailureNoOp(),
    val primaryColor: Int = 0xE75C33,
    val backgroundColor: Int = 0x23232B,
    val foregroundColor: Int = 0xffffff,
    val titleColor: Int? = null,
    val textColor: Int? = null,
    val isLoadingDisplayed: Boolean = false,
    val dataCardView: DataCardView? = null,
    val retryType: RetryType? = null,
    val falconRetryType: FalconRetryType = FalconRetryType.GenericError,
    val actualSide: Side = Side.FIRST,
    val faceSide: Side = Side.FIRST,
    val imageForRetry: String? = null,
    val hideVideo: Boolean = false,
    val forceUpload: Boolean = false,
    val isUnstructuredDocument: Boolean = false,
    val nfcCinematic: NfcCinematic = NfcCinematic.StartNfc,
    val nfcType: NfcType = NfcType.EID,
    val documentPresentation: DocumentPresentation? = null
) : State

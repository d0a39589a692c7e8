/*
 * Describes how the tilting-document animation is shown, including its axis, its fade-out flag and
 * an optional bitmap.
 */
package com.welnolin.idcheckio.sdk.service.view.mvi.state

import android.graphics.Bitmap

import com.welnolin.idcheckio.sdk.service.view.TiltingDocumentAnimator
import com.welnolin.idcheckio.sdk.service.view.mvi.State

/**
 * By default the animation is hidden, runs on the Y axis, has no bitmap and has rotation enabled.
 */
data class TiltDocumentAnimationState(
    val isDisplayed: Boolean = false,
    val isFadeout: Boolean = false,
    val animationType: TiltingDocumentAnimator.AnimationType = TiltingDocumentAnimator.AnimationType.AXIS_Y,
    val bitmap: Bitmap? = null,
    val mustRotate: Boolean = true
) : State

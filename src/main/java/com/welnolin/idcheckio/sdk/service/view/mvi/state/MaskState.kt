/*
 * Holds the immutable state the view uses to draw its masks: the crop quad, the image-view mask
 * and the face-challenge data. Changes of mask type go through copyWithMaskType, which keeps the
 * prior type so that isNewMaskType can compare the two.
 */
package com.welnolin.idcheckio.sdk.service.view.mvi.state

import android.graphics.Bitmap
import com.welnolin.idcheckio.sdk.ResourceIds
import com.welnolin.idcheckio.sdk.bean.Quad
import com.welnolin.idcheckio.sdk.service.view.maskview.quad.QuadDisplayType
import com.welnolin.idcheckio.sdk.service.view.mvi.State

data class MaskState(
    val isMaskDisplayed: Boolean = false,
    val maskColor: Int = -1,
    val quad: Quad? = null,
    val backgroundColor: Int = 2302763,
    val quadToDisplayType: QuadDisplayType = QuadDisplayType.CROP_QUAD,
    val isImageViewMaskDisplayed: Boolean = false,
    val imageViewMaskType: MaskType = MaskType.LIVENESS_IDLE_FOUR_SLICES,
    private val previousImageViewMaskType: MaskType = MaskType.LIVENESS_IDLE_FOUR_SLICES,
    val imageViewStrokeWidth: Int = ResourceIds.dimen.idcheckio_mask_border,
    val isChallengeMaskDisplayed: Boolean = false,
    val isChallengeBubbleDisplayed: Boolean = false,
    val challengeQuad: Quad? = null,
    val challengeBitmapFace: Bitmap? = null,
    val challengeDuration: Float = 0F
) : State {
    /**
     * Compares the current type with the one kept by copyWithMaskType. A fresh state gives false
     * because both defaults are LIVENESS_IDLE_FOUR_SLICES.
     */
    val isNewMaskType: Boolean
        get() = imageViewMaskType != previousImageViewMaskType

}

/**
 * For example, going from LIVENESS_IDLE_FOUR_SLICES to LIVENESS_FULL makes isNewMaskType true, and
 * repeating LIVENESS_FULL makes it false.
 */
internal fun MaskState.copyWithMaskType(newMaskType: MaskType) = copy(
    imageViewMaskType = newMaskType,
    previousImageViewMaskType = imageViewMaskType
)

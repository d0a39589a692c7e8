/*
 * Lists the mask variants that MaskState selects through imageViewMaskType and copyWithMaskType.
 */
package com.welnolin.idcheckio.sdk.service.view.mvi.state

enum class MaskType {
    CROP_INDETERMINATE,
    CROP_DETERMINATE,
    LIVENESS_IDLE_FOUR_SLICES,
    LIVENESS_DETERMINATE,
    LIVENESS_INDETERMINATE,
    SELFIE_INDETERMINATE,
    LIVENESS_FULL,
    FACE_CHALLENGE_DETERMINATE
}

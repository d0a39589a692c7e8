/*
 * Names the drawing styles. QuadDisplay.build maps each one to an implementation.
 */
package com.welnolin.idcheckio.sdk.service.view.maskview.quad

enum class QuadDisplayType {
    SIMPLE_QUAD,
    CROP_QUAD,
    COMPLETE_CROP_QUAD,
    COMPLETE_FACE_MASK,
    FACE_TARGET,
    PROGRESS_QUAD
}

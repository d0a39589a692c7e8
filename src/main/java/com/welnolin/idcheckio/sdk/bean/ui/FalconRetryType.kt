/*
 * Maps liveness motion errors to what a retry screen shows: an image, a body text, a list of tips,
 * and a shared title and button label. Each error is a singleton subtype, and the companion's
 * isFalconRetry turns a TutorialId into one of them. The class is Serializable, so its instances
 * can be written with Java serialization.
 */
package com.welnolin.idcheckio.sdk.bean.ui

import com.welnolin.idcheckio.sdk.R
import com.welnolin.idcheckio.sdk.service.view.Tip
import com.welnolin.idcheckio.sdk.service.view.TutorialId
import java.io.Serializable

sealed class FalconRetryType : Serializable {
    /**
     * Image, content and tipList default to null; each subtype fills in either the tips or an
     * image with content.
     */
    open val image: Int? = null
    open val content: Int? = null
    /**
     * These are not open, so every subtype shares this title and button label.
     */
    val title: Int = R.string.axt_liveness_motion_error_title
    val buttonText: Int = R.string.axt_retry
    open val tipList: List<Tip>? = null

    /**
     * This is the only type with tips and with no image or body text.
     */
    object GenericError : FalconRetryType() {
        override val tipList: List<Tip> = listOf(
            Tip.buildCenterYourFace(),
            Tip.buildKeepEyesOnCamera(),
            Tip.buildTurnHeadSlowlyAsExplained(),
            Tip.buildAloneInFrontOfCamera(),
            Tip.buildGoodNetwork()
        )
    }

    object NoFaceDetected : FalconRetryType() {
        override val image: Int = R.drawable.idcheckio_sdk_svg_no_face
        override val content: Int = R.string.axt_liveness_motion_error_no_face
    }

    object SeveralFaces : FalconRetryType() {
        override val image: Int = R.drawable.idcheckio_sdk_svg_several_faces
        override val content: Int = R.string.axt_liveness_motion_error_too_many_faces
    }

    object Mask : FalconRetryType() {
        override val image: Int = R.drawable.idcheckio_sdk_svg_mask
        override val content: Int = R.string.axt_tips_remove_mask
    }

    /**
     * TurnTooFast, TurnTooSlow and AngleTooHigh reuse the no-face image and differ only in their
     * text.
     */
    object TurnTooFast : FalconRetryType() {
        override val image: Int = R.drawable.idcheckio_sdk_svg_no_face
        override val content: Int = R.string.axt_liveness_motion_error_too_fast
    }

    object TurnTooSlow : FalconRetryType() {
        override val image: Int = R.drawable.idcheckio_sdk_svg_no_face
        override val content: Int = R.string.axt_liveness_motion_error_too_slow
    }

    object AngleTooHigh : FalconRetryType() {
        override val image: Int = R.drawable.idcheckio_sdk_svg_no_face
        override val content: Int = R.string.axt_liveness_motion_error_angle_too_high
    }
    
    companion object {
        /**
         * Returns null for a null id or any unlisted id, so callers can use it both as a test and
         * as a lookup.
         */
        fun isFalconRetry(tutorialId: TutorialId?): FalconRetryType? {
            return when (tutorialId) {
                TutorialId.ERROR_TOO_MANY_FACES -> SeveralFaces
                TutorialId.MOTION_ERROR_NO_FACE -> NoFaceDetected
                TutorialId.MOTION_ERROR_FACE_MASK -> Mask
                TutorialId.MOTION_ERROR_GENERIC -> GenericError
                TutorialId.MOTION_ERROR_TOO_FAST -> TurnTooFast
                TutorialId.MOTION_ERROR_ANGLE_TOO_HIGH -> AngleTooHigh
                TutorialId.MOTION_ERROR_TOO_SLOW -> TurnTooSlow
                else -> null
            }
        }
    }
}

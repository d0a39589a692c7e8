/*
 * Describes each step of a guided capture flow as a serializable sealed hierarchy whose subclasses
 * supply Android resource ids: a required title string plus optional content text, a drawable, a
 * Lottie animation or a video. The base class defaults every optional resource to null and useSvg
 * to false, so each subclass overrides only what its step shows. Document liveness steps pick
 * their animation from a recto/verso flag. Document list entries show SVG drawables, and selfie
 * challenge steps play a raw video. Because the class is Serializable, a step can be stored as a
 * Serializable value.
 */
package com.welnolin.idcheckio.sdk.bean.ui

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import com.welnolin.idcheckio.sdk.R
import java.io.Serializable

/**
 * Sealed, so a when over StepType can cover all eight subclasses without an else branch.
 */
sealed class StepType : Serializable {

    @get:StringRes
    abstract val stepTitle: Int

    /**
     * Null means the step shows no description text, so callers must handle the missing case.
     */
    @get:StringRes
    open val stepContent: Int? = null

    @get:DrawableRes
    open val drawableRes: Int? = null

    @get:RawRes
    open val lottieRes: Int? = null

    @get:RawRes
    open val videoRes: Int? = null

    /**
     * True only for the two document list entries, which pair it with an SVG drawableRes.
     */
    open val useSvg= false

    /*
     *******************************************************************
     *             Document liveness step type
     *******************************************************************
     */

    data class CenterDoc(
            val isRecto: Boolean = false
    ) : StepType() {
        override val stepTitle: Int
            @StringRes get() = R.string.axt_doc_liveness_center_document

        override val stepContent: Int?
            @StringRes get() = R.string.axt_doc_liveness_steps_center_description

        /**
         * Resolved on every read from isRecto: CenterDoc(true) yields the recto animation, while
         * the default CenterDoc() yields the verso one.
         */
        override val lottieRes: Int?
            @RawRes get() = getLottieRes(isRecto)

        @RawRes
        private fun getLottieRes(isRecto: Boolean): Int {
            return if (isRecto) {
                R.raw.lottie_step1_center_recto
            } else {
                R.raw.lottie_step1_center_verso
            }
        }
    }

    /**
     * Has the same shape as CenterDoc; as a data class, two instances with the same isRecto are
     * equal.
     */
    data class TiltDoc(
            val isRecto: Boolean = false
    ) : StepType() {

        override val stepTitle: Int
            @StringRes get() = R.string.axt_doc_liveness_tilt_document_vertically

        override val stepContent: Int?
            @StringRes get() = R.string.axt_doc_liveness_steps_tilt_description

        override val lottieRes: Int?
            @RawRes get() = getLottieRes(isRecto)

        @RawRes
        private fun getLottieRes(isRecto: Boolean): Int {
            return if (isRecto) {
                R.raw.lottie_step2_tilt_recto
            } else {
                R.raw.lottie_step2_tilt_verso
            }
        }
    }

    /**
     * A single instance with no side flag, so it always uses the recto face-challenge animation.
     */
    object FaceChallenge : StepType() {
        override val stepTitle: Int
            @StringRes get() = R.string.axt_doc_liveness_put_document_face_in_target

        override val stepContent: Int?
            @StringRes get() = R.string.axt_doc_liveness_steps_face_description

        override val lottieRes: Int?
            @RawRes get() = R.raw.lottie_step3_facechallenge_recto
    }

    /*
    *******************************************************************
    *             Document list type
    *******************************************************************
     */
    object DocListSelfie : StepType() {
        /**
         * Leaves stepContent null, so this entry shows only a title and an icon.
         */
        override val stepTitle: Int
            @StringRes get() = R.string.axt_documents_selfie_video

        override val drawableRes: Int?
            @DrawableRes get() =  R.drawable.idcheckio_sdk_svg_bio_liveness

        override val useSvg= true
    }

    /**
     * Unlike DocListSelfie, it also sets stepContent.
     */
    object DocListId : StepType() {
        override val stepTitle: Int
            @StringRes get() = R.string.axt_documents_id_video

        override val stepContent: Int?
            @StringRes get() = R.string.axt_documents_accepted

        override val drawableRes: Int?
            @DrawableRes get() =  R.drawable.idcheckio_sdk_svg_capture_id_recto

        override val useSvg= true
    }

    /*
    *******************************************************************
    *             Selfie challenge type
    *******************************************************************
     */
    object CenterFace : StepType() {
        override val stepTitle: Int
            @StringRes get() = R.string.axt_center_your_face

        override val stepContent: Int?
            @StringRes get() = R.string.axt_tips_single_face

        /**
         * Selfie challenge steps set videoRes instead of lottieRes or drawableRes, which stay
         * null.
         */
        override val videoRes: Int?
            @RawRes get() = R.raw.selfie_challenge_center_1
    }

    object CoverEye : StepType() {
        override val stepTitle: Int
            @StringRes get() = R.string.axt_liveness_hand

        /**
         * Reuses the document face-challenge description string as its content.
         */
        override val stepContent: Int?
            @StringRes get() = R.string.axt_doc_liveness_steps_face_description


        override val videoRes: Int?
            @RawRes get() = R.raw.selfie_challenge_hand_1
    }

    object TurnFace : StepType() {
        override val stepTitle: Int
            @StringRes get() = R.string.axt_tutorial_motion_title

        override val stepContent: Int?
            @StringRes get() = R.string.axt_tips_eyes

        override val videoRes: Int?
            @RawRes get() = R.raw.selfie_challenge_turn_1
    }
}

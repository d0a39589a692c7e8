/*
 * Defines a serializable tutorial tip that pairs a TipType with a message string and an image
 * resource, plus factory methods that build the preset tips. Each factory leaves isError at its
 * false default, so every preset is an ordinary tip. TutorialMessage treats the tip type as a key,
 * keeping one tip per type and moving error tips to the front.
 */
package com.welnolin.idcheckio.sdk.service.view

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.welnolin.idcheckio.sdk.R
import java.io.Serializable

/**
 * Tip object used to display tutorial images to the user
 *
 */
data class Tip(
    /** tip identifier */
    val type: TipType,
    /** string message's resource identifier. */
    @StringRes val messageId: Int,
    /** image's resource identifier */
    @DrawableRes val imageId: Int,
    /** if true, it is displayed as an error */
    val isError: Boolean = false
) : Serializable {

    /**
     * Internal, so only module code can use these presets; a Tip can still be built directly
     * through its public constructor.
     */
    internal companion object {
        /**
         * TutorialMessage adds this last of the five VIDEOIDSCAN tips, after four document tips.
         */
        fun buildGoodNetwork(): Tip {
            return Tip(
                type = TipType.GOOD_NETWORK,
                messageId = R.string.axt_tips_good_network,
                imageId = R.drawable.idcheckio_sdk_icon_network
            )
        }

        fun buildDontHideWithFingers(): Tip {
            return Tip(
                type = TipType.DONT_HIDE_WITH_FINGERS,
                messageId = R.string.axt_tips_fingers,
                imageId = R.drawable.idcheckio_sdk_icon_eye
            )
        }

        fun buildKeepDocumentInCenter(): Tip {
            return Tip(
                type = TipType.KEEP_DOCUMENT_IN_CENTER,
                messageId = R.string.axt_tips_document_keep_center,
                imageId = R.drawable.idcheckio_sdk_icon_doc_center_vertical
            )
        }

        fun buildAvoidTooDarkOrLightPlaces(): Tip {
            return Tip(
                type = TipType.AVOID_TOO_DARK_OR_LIGHT_PLACES,
                messageId = R.string.axt_tips_light,
                imageId = R.drawable.idcheckio_sdk_icon_sun
            )
        }

        fun buildStabilizeDocumentAndCamera(): Tip {
            return Tip(
                type = TipType.STABILIZE_DOCUMENT_AND_CAMERA,
                messageId = R.string.axt_tips_document_stabilize,
                imageId = R.drawable.idcheckio_sdk_icon_doc_stable
            )
        }

        /**
         * Neither this nor the other face tips are added by TutorialMessage, which adds only the
         * document and network tips, for VIDEOIDSCAN.
         */
        fun buildCenterYourFace(): Tip {
            return Tip(
                type = TipType.CENTER_YOUR_FACE,
                messageId = R.string.axt_tips_face_keep_center,
                imageId = R.drawable.idcheckio_sdk_icon_center_face
            )
        }

        /**
         * The enum constant is spelled ALONE_IN_FONT_OF_CAMERA; the message key is single_face.
         */
        fun buildAloneInFrontOfCamera(): Tip {
            return Tip(
                type = TipType.ALONE_IN_FONT_OF_CAMERA,
                messageId = R.string.axt_tips_single_face,
                imageId = R.drawable.idcheckio_sdk_icon_too_many_faces
            )
        }

        /**
         * Reuses the eye icon from buildDontHideWithFingers; only the type and message differ.
         */
        fun buildKeepEyesOnCamera(): Tip {
            return Tip(
                type = TipType.KEEP_EYES_ON_CAMERA,
                messageId = R.string.axt_tips_eyes,
                imageId = R.drawable.idcheckio_sdk_icon_eye
            )
        }

        /**
         * This and the next two build tips from NFC message strings.
         */
        fun buildMoveSlowly(): Tip {
            return Tip(
                type = TipType.MOVE_SLOWLY,
                messageId = R.string.axt_tips_nfc_move_gently,
                imageId = R.drawable.idcheckio_sdk_icon_phone
            )
        }

        /**
         * Shares the doc_stable icon with buildStabilizeDocumentAndCamera.
         */
        fun buildClosedPassport(): Tip {
            return Tip(
                type = TipType.CLOSED_PASSPORT,
                messageId = R.string.axt_tips_nfc_closed_passport,
                imageId = R.drawable.idcheckio_sdk_icon_doc_stable
            )
        }

        /**
         * Shares the vertical centred-document icon with buildKeepDocumentInCenter.
         */
        fun buildDontMoveDuringReading(): Tip {
            return Tip(
                type = TipType.DONT_MOVE,
                messageId = R.string.axt_tips_nfc_dont_move,
                imageId = R.drawable.idcheckio_sdk_icon_doc_center_vertical
            )
        }

        fun buildTurnHeadSlowlyAsExplained(): Tip {
            return Tip(
                type = TipType.TURN_HEAD_SLOWLY_AS_EXPLAINED,
                messageId = R.string.axt_tips_slowly_turn_head,
                imageId = R.drawable.idcheckio_sdk_icon_right
            )
        }
    }
}

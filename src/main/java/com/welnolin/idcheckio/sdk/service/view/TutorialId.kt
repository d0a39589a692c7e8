/*
 * Maps tutorial string codes to enum constants, with isFalconError set true for some error codes;
 * fromCode resolves a code through a map built once from all constants.
 */
package com.welnolin.idcheckio.sdk.service.view

import java.io.Serializable

enum class TutorialId(val code: String, val isFalconError: Boolean = false) : Serializable {
    FACE("face"),
    MOTION("motion"),
    HAND("hand"),
    ERROR_TOO_MANY_FACES("facematch-error-too-many-faces", true),
    MOTION_ERROR_NO_FACE("motion-error-no-face", true),
    MOTION_ERROR_GENERIC("motion-error-generic", true),
    MOTION_ERROR_TOO_SLOW("motion-error-too-slow", true),
    MOTION_ERROR_TOO_FAST("motion-error-too-fast", true),
    MOTION_ERROR_FACE_MASK("motion-error-face-mask", true),
    MOTION_ERROR_ANGLE_TOO_HIGH("motion-error-angle-too-high", true),
    DOC("doc"),
    VIDEOIDSCAN("videoidscan"),
    FACE_SIDE("faceside"),
    VIDEOIDSCAN_ERROR_GENERIC("videoidscan-error-generic", true),
    /**
     * These three emrtd errors keep isFalconError false, unlike every other error entry.
     */
    ERROR_EMRTD_CHIP_NOT_DETECTED("emrtd-chip-detection-timeout"),
    ERROR_EMRTD_MOVE_SLOWLY("emrtd-move-slowly"),
    ERROR_EMRTD_KEEP_PHONE_ON_DOC("emrtd-keep-phone-on-doc"),
    FATAL_NETWORK_TOO_SLOW("network-too-slow", true),
    FATAL_VIDEO_RESOLUTION_TOO_LOW("video-resolution-too-low", true),

    ;

    companion object {
        /**
         * associateBy keeps the last constant for a repeated code; the codes here are all
         * distinct.
         */
        private val map = values().associateBy(
            TutorialId::code
        )

        @JvmStatic
        fun fromCode(code: String): TutorialId? {
            // Unknown codes, including case variants, return null.
            return map.get(code)
        }
    }
}

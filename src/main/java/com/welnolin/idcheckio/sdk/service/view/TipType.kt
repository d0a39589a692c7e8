package com.welnolin.idcheckio.sdk.service.view

import java.io.Serializable

/**
 * Enum class containing all authorized by the tool types.
 *
 */
enum class TipType : Serializable {
    //Face
    CENTER_YOUR_FACE,
    /**
     * Tips are deduplicated by these values, so two tips with the same type count as one.
     */
    ALONE_IN_FONT_OF_CAMERA,
    KEEP_EYES_ON_CAMERA,
    TURN_HEAD_SLOWLY_AS_EXPLAINED,
    //Document
    DONT_HIDE_WITH_FINGERS,
    AVOID_TOO_DARK_OR_LIGHT_PLACES,
    STABILIZE_DOCUMENT_AND_CAMERA,
    KEEP_DOCUMENT_IN_CENTER,
    MOVE_SLOWLY,
    CLOSED_PASSPORT,
    DONT_MOVE,
    // General
    GOOD_NETWORK
}

/*
 * Enumerates the tutorial kinds as a serializable enum, so one value can be stored or passed in
 * serialized form.
 */
package com.welnolin.idcheckio.sdk.service.view.tutorial

import java.io.Serializable

enum class TutorialType : Serializable {
    ACTIVATE_NFC,
    START_NFC,
    BIO_LIVENESS,
    FALCON_RETRY,
    DOC_LIVENESS,
    DOC_LIVENESS_RETRY,
    QUALITY_RETRY,
    SECOND_SIDE,
    FATAL_NETWORK_TOO_SLOW,
    FATAL_VIDEO_RESOLUTION_TOO_LOW,
    EXTRACTED_DATA,
    CROPPED_PICTURE,
    PRESENTATION
}

package com.welnolin.idcheckio.sdk.bean

/**
 * Face detection setting for the given document.
 */
enum class FaceDetection {
    /**
     * Face detection is enabled
     */
    ENABLED,

    /**
     * Face detection is disabled
     */
    DISABLED,
}

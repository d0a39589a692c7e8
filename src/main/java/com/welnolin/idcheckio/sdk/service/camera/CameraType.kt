package com.welnolin.idcheckio.sdk.service.camera

/**
 * Distinguishes the preview use of the camera from video.
 */
internal enum class CameraType {

    PREVIEW,

    VIDEO
}

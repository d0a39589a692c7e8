package com.welnolin.idcheckio.sdk.service.video

/**
 * Where one video recording of the camera view goes: its file, whether it is streamed, and the id
 * of the capture-engine action that asked for it.
 */
class MediaMuxerCaptureWrapper(
    val fileName: String,
    val streamingMode: Boolean,
    val videoActionId: Int
)

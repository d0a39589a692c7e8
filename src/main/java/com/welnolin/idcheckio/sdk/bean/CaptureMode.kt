/*
 * Enumerates the three capture modes: camera, prompt and upload.
 */
package com.welnolin.idcheckio.sdk.bean

enum class CaptureMode {
    CAMERA, PROMPT, UPLOAD
}

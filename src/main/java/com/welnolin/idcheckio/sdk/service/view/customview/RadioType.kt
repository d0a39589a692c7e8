/*
 * Four modes; RadioView picks one by ordinal, so order matters.
 */
package com.welnolin.idcheckio.sdk.service.view.customview

enum class RadioType {
    AUTO,
    // Default value
    MANUAL,
    CAMERA_CAPTURE,
    UPLOAD_FILE
}

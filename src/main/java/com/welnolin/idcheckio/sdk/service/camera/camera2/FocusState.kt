/*
 * Three internal focus stages as plain constants without extra data.
 */
package com.welnolin.idcheckio.sdk.service.camera.camera2

internal enum class FocusState {
    FOCUS_STARTED,
    FOCUS_ASKED,
    FOCUS
}

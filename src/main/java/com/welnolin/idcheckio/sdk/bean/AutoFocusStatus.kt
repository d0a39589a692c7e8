/*
 * Enumerates six autofocus states, including in-progress, stopped and unavailable.
 */
package com.welnolin.idcheckio.sdk.bean

enum class AutoFocusStatus {
    SUCCESS,
    FAIL,
    BLOCK,
    IN_PROGRESS,
    STOPPED,
    UNAVAILABLE,
}

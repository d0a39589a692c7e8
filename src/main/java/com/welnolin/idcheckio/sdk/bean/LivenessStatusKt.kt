@file:JvmName("LivenessStatusKt")

package com.welnolin.idcheckio.sdk.bean

import com.welnolin.idcheckio.gateway.model.response.LivenessReadiness

/**
 * False only when the LivenessReadiness reports that the face is not on this side of the document.
 */
val LivenessReadiness.isFaceOnThisSide: Boolean get() {
    // With no else branch, adding a LivenessReadiness value breaks compilation here until it is
    // mapped.
    return when(this) {
        LivenessReadiness.NO_FACE_ON_THIS_SIDE -> false
        LivenessReadiness.FACE_OK,
        LivenessReadiness.NO_FACE_DETECTED,
        LivenessReadiness.NO_FACE_ON_DOCUMENT -> true
    }
}

/**
 * Convert the LivenessReadiness in a LivenessStatus
 */
fun LivenessReadiness.toLivenessStatus(): LivenessStatus {
    return when(this) {
        // NO_FACE_ON_THIS_SIDE still counts as AVAILABLE, so only isFaceOnThisSide tells it apart
        // from FACE_OK.
        LivenessReadiness.NO_FACE_ON_THIS_SIDE,
        LivenessReadiness.FACE_OK -> LivenessStatus.AVAILABLE
        // NO_FACE_DETECTED is UNAVAILABLE here, even though isFaceOnThisSide returns true for it.
        LivenessReadiness.NO_FACE_DETECTED -> LivenessStatus.UNAVAILABLE
        LivenessReadiness.NO_FACE_ON_DOCUMENT -> LivenessStatus.NO_FACE_ON_DOCUMENT
    }
}

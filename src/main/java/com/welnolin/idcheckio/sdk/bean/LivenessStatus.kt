package com.welnolin.idcheckio.sdk.bean

import java.io.Serializable

/**
 *  Represent the capacity of the document detected to provide the required liveness.
 */
enum class LivenessStatus : Serializable {
    /**
     * The liveness is available
     */
    AVAILABLE,
    /**
     * The face of the document was not detected.
     */
    NO_FACE_ON_DOCUMENT,
    /**
     * No face in the image
     */
    UNAVAILABLE,
}

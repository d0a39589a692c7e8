/*
 * Lists the face-readiness results for liveness, from a face found to no face on the document, on
 * this side, or at all.
 */
package com.welnolin.idcheckio.gateway.model.response

import com.google.gson.annotations.SerializedName

enum class LivenessReadiness(private val value: String) {
    @SerializedName("FACE_OK")
    FACE_OK("FACE_OK"),
    @SerializedName("NO_FACE_ON_DOCUMENT")
    NO_FACE_ON_DOCUMENT("NO_FACE_ON_DOCUMENT"),
    @SerializedName("NO_FACE_ON_THIS_SIDE")
    NO_FACE_ON_THIS_SIDE("NO_FACE_ON_THIS_SIDE"),
    @SerializedName("NO_FACE_DETECTED")
    NO_FACE_DETECTED("NO_FACE_DETECTED");

    /**
     * Returns the same text as the serialized name, so the string form and the JSON agree.
     */
    override fun toString(): String {
        return value
    }
}

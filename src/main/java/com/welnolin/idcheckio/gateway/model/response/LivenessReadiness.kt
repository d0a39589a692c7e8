package com.welnolin.idcheckio.gateway.model.response

import com.google.gson.annotations.SerializedName as c_2

/**
 * Face check outcome; toString returns text identical to each constant's name.
 */
enum class LivenessReadiness(private val value: String) {
    @c_2("FACE_OK")
    FACE_OK("FACE_OK"),
    @c_2("NO_FACE_ON_DOCUMENT")
    NO_FACE_ON_DOCUMENT("NO_FACE_ON_DOCUMENT"),
    @c_2("NO_FACE_ON_THIS_SIDE")
    NO_FACE_ON_THIS_SIDE("NO_FACE_ON_THIS_SIDE"),
    @c_2("NO_FACE_DETECTED")
    NO_FACE_DETECTED("NO_FACE_DETECTED");

    override fun toString(): String {
        return value
    }
}

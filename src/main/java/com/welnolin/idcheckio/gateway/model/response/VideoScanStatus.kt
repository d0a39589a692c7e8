/*
 * Tells whether video scan is available; Gson maps each constant to the same string, and toString
 * returns it.
 */
package com.welnolin.idcheckio.gateway.model.response

import java.io.Serializable

import com.google.gson.annotations.SerializedName

enum class VideoScanStatus(private val value: String) : Serializable {
    @SerializedName("AVAILABLE")
    AVAILABLE("AVAILABLE"),
    @SerializedName("UNAVAILABLE")
    UNAVAILABLE("UNAVAILABLE");

    override fun toString(): String {
        return value
    }
}

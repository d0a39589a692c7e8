package com.welnolin.idcheckio.gateway.model.response

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c_2

/**
 * Serializable enum whose toString returns text identical to each constant name.
 */
enum class VideoScanStatus(private val value: String) : Serializable {
    @c_2("AVAILABLE")
    AVAILABLE("AVAILABLE"),
    @c_2("UNAVAILABLE")
    UNAVAILABLE("UNAVAILABLE");

    override fun toString(): String {
        return value
    }
}

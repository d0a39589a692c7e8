/*
 * Maps the two source strings to constants through Gson; toString returns the same string
 * unchanged.
 */
package com.welnolin.idcheckio.gateway.model.response.pvid

import com.google.gson.annotations.SerializedName

/**
 * enum of source
 */
enum class Source(private val value: String) {
    @SerializedName("ORIGINAL")
    ORIGINAL("ORIGINAL"),

    @SerializedName("CROPPED")
    CROPPED("CROPPED");
    override fun toString(): String {
        return value
    }
}

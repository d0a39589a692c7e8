package com.welnolin.idcheckio.gateway.model.response.pvid

import com.google.gson.annotations.SerializedName as c_2

/**
 * enum of source
 */
enum class Source(private val value: String) {
    @c_2("ORIGINAL")
    ORIGINAL("ORIGINAL"),

    @c_2("CROPPED")
    CROPPED("CROPPED");
    /**
     * Returns the stored string, which is always identical to the constant name.
     */
    override fun toString(): String {
        return value
    }
}

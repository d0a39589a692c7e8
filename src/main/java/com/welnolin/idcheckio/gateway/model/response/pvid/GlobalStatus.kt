/*
 * Maps global status strings to constants through Gson, each serialized name matching its stored
 * value.
 */
package com.welnolin.idcheckio.gateway.model.response.pvid

import com.google.gson.annotations.SerializedName

/**
 * enum of global status
 */
enum class GlobalStatus(private val value: String) {
    @SerializedName("NONE")
    NONE("NONE"),

    @SerializedName("OK")
    OK("OK"),

    @SerializedName("WARN")
    WARN("WARN"),

    @SerializedName("ERROR")
    ERROR("ERROR"),

    @SerializedName("OBSOLETE")
    OBSOLETE("OBSOLETE");
    /**
     * Returns the wire string, so WARN.toString() gives "WARN".
     */
    override fun toString(): String {
        return value
    }
}

package com.welnolin.idcheckio.gateway.model.response.pvid

import com.google.gson.annotations.SerializedName as c_2

/**
 * enum of global status
 */
enum class GlobalStatus(private val value: String) {
    @c_2("NONE")
    NONE("NONE"),

    @c_2("OK")
    OK("OK"),

    @c_2("WARN")
    WARN("WARN"),

    @c_2("ERROR")
    ERROR("ERROR"),

    @c_2("OBSOLETE")
    OBSOLETE("OBSOLETE");
    /**
     * Returns the stored string, which for every constant here equals the constant name.
     */
    override fun toString(): String {
        return value
    }
}

package com.welnolin.idcheckio.gateway.model.response.pvid

import com.google.gson.annotations.SerializedName as c_2

/**
 * Two document kinds; toString returns text equal to the constant name.
 */
enum class DocType(private val value: String) {
    @c_2("ID")
    ID("ID"),
    @c_2("LIVENESS")
    LIVENESS("LIVENESS");

    override fun toString(): String {
        return value
    }
}

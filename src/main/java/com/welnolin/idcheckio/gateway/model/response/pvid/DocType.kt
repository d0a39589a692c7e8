/*
 * Two document kinds, ID and LIVENESS, each read and written by Gson under its own name.
 */
package com.welnolin.idcheckio.gateway.model.response.pvid

import com.google.gson.annotations.SerializedName

enum class DocType(private val value: String) {
    @SerializedName("ID")
    ID("ID"),
    @SerializedName("LIVENESS")
    LIVENESS("LIVENESS");

    override fun toString(): String {
        return value
    }
}

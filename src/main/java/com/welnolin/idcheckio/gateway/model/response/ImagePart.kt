package com.welnolin.idcheckio.gateway.model.response

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c_2

/**
 * Side of a document; toString returns text identical to the constant name.
 */
enum class ImagePart(private val value: String) : Serializable {
    @c_2("RECTO")
    RECTO("RECTO"),
    @c_2("VERSO")
    VERSO("VERSO"),
    @c_2("OTHER")
    OTHER("OTHER");

    override fun toString(): String {
        return value
    }
}

/*
 * Names the document side an image shows, and Gson maps each constant to its own name.
 */
package com.welnolin.idcheckio.gateway.model.response

import java.io.Serializable

import com.google.gson.annotations.SerializedName

enum class ImagePart(private val value: String) : Serializable {
    @SerializedName("RECTO")
    RECTO("RECTO"),
    @SerializedName("VERSO")
    VERSO("VERSO"),
    @SerializedName("OTHER")
    OTHER("OTHER");

    /**
     * Gives the same string that Gson writes for the constant.
     */
    override fun toString(): String {
        return value
    }
}

/*
 * Status of an analysis: OK, ERROR, or one of four in-progress kinds; Gson maps each constant to
 * its own name.
 */
package com.welnolin.idcheckio.gateway.model.response.pvid

import com.google.gson.annotations.SerializedName

enum class AnalysisStatus(private val value: String) {
    @SerializedName("OK")
    OK("OK"),
    @SerializedName("IN_PROGRESS")
    IN_PROGRESS("IN_PROGRESS"),
    @SerializedName("MANUAL_IN_PROGRESS")
    MANUAL_IN_PROGRESS("MANUAL_IN_PROGRESS"),
    @SerializedName("LIVENESS_IN_PROGRESS")
    LIVENESS_IN_PROGRESS("LIVENESS_IN_PROGRESS"),
    @SerializedName("VIDEOSCAN_IN_PROGRESS")
    VIDEOSCAN_IN_PROGRESS("VIDEOSCAN_IN_PROGRESS"),
    @SerializedName("ERROR")
    ERROR("ERROR");

    /**
     * Returns the serialized name, so the string form and the JSON agree.
     */
    override fun toString(): String {
        return value
    }
}

package com.welnolin.idcheckio.gateway.model.response.pvid

import com.google.gson.annotations.SerializedName as c_2

/**
 * Unlike SessionStatus, this enum has no helper checks; callers compare constants directly.
 */
enum class AnalysisStatus(private val value: String) {
    @c_2("OK")
    OK("OK"),
    @c_2("IN_PROGRESS")
    IN_PROGRESS("IN_PROGRESS"),
    @c_2("MANUAL_IN_PROGRESS")
    MANUAL_IN_PROGRESS("MANUAL_IN_PROGRESS"),
    @c_2("LIVENESS_IN_PROGRESS")
    LIVENESS_IN_PROGRESS("LIVENESS_IN_PROGRESS"),
    @c_2("VIDEOSCAN_IN_PROGRESS")
    VIDEOSCAN_IN_PROGRESS("VIDEOSCAN_IN_PROGRESS"),
    @c_2("ERROR")
    ERROR("ERROR");

    override fun toString(): String {
        return value
    }
}

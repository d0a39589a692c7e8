/*
 * Lists the stages a task passes through, each read and written by Gson under its own name. The
 * enum is Serializable and keeps that name as its value. getValue and toString both return that
 * value, so either one gives the wire form.
 */
package com.welnolin.idcheckio.gateway.model.response

import java.io.Serializable

import com.google.gson.annotations.SerializedName

enum class TaskStatus(private val value: String) : Serializable {
    @SerializedName("SUBMITTED")
    SUBMITTED("SUBMITTED"),
    @SerializedName("STARTED")
    STARTED("STARTED"),
    @SerializedName("MANUAL_ANALYSIS_STARTED")
    MANUAL_ANALYSIS_STARTED("MANUAL_ANALYSIS_STARTED"),
    @SerializedName("LIVENESS_STARTED")
    LIVENESS_STARTED("LIVENESS_STARTED"),
    @SerializedName("EMRTD_STARTED")
    EMRTD_STARTED("EMRTD_STARTED"),
    @SerializedName("VIDEOSCAN_STARTED")
    VIDEOSCAN_STARTED("VIDEOSCAN_STARTED"),
    @SerializedName("ENDED")
    ENDED("ENDED"),
    @SerializedName("CORRELATION_SEARCH_STARTED")
    CORRELATION_SEARCH_STARTED("CORRELATION_SEARCH_STARTED"),
    @SerializedName("FAILED")
    FAILED("FAILED"),
    /**
     * This lone semicolon ends the constant list after a trailing comma, which Kotlin allows.
     */
    ;

    fun getValue(): String {
        return value
    }

    override fun toString(): String {
        return value
    }
}

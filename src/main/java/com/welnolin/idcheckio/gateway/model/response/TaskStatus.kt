package com.welnolin.idcheckio.gateway.model.response

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c_2

enum class TaskStatus(private val value: String) : Serializable {
    @c_2("SUBMITTED")
    SUBMITTED("SUBMITTED"),
    @c_2("STARTED")
    STARTED("STARTED"),
    @c_2("MANUAL_ANALYSIS_STARTED")
    MANUAL_ANALYSIS_STARTED("MANUAL_ANALYSIS_STARTED"),
    @c_2("LIVENESS_STARTED")
    LIVENESS_STARTED("LIVENESS_STARTED"),
    @c_2("EMRTD_STARTED")
    EMRTD_STARTED("EMRTD_STARTED"),
    @c_2("VIDEOSCAN_STARTED")
    VIDEOSCAN_STARTED("VIDEOSCAN_STARTED"),
    @c_2("ENDED")
    ENDED("ENDED"),
    @c_2("CORRELATION_SEARCH_STARTED")
    CORRELATION_SEARCH_STARTED("CORRELATION_SEARCH_STARTED"),
    @c_2("FAILED")
    FAILED("FAILED"),
    /**
     * The lone semicolon ends the constant list, so new constants go above it.
     */
    ;

    /**
     * getValue and toString return the same text, equal to the constant name.
     */
    fun getValue(): String {
        return value
    }

    override fun toString(): String {
        return value
    }
}

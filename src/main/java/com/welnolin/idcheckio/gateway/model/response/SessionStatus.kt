/*
 * Holds a session status as Gson reads it, with helpers that sort it into error, finished OK, or
 * still running.
 */
package com.welnolin.idcheckio.gateway.model.response

import com.google.gson.annotations.SerializedName

enum class SessionStatus(private val value: String) {
    @SerializedName("WAITING")
    WAITING("WAITING"),
    @SerializedName("IN_PROGRESS")
    IN_PROGRESS("IN_PROGRESS"),
    @SerializedName("FINISHED_OK")
    FINISHED_OK("FINISHED_OK"),
    @SerializedName("FINISHED_ERROR")
    FINISHED_ERROR("FINISHED_ERROR");

    override fun toString(): String {
        return value
    }

    fun isError(): Boolean {
        return this == FINISHED_ERROR
    }

    /**
     * True for IN_PROGRESS only; WAITING gives false, as both finished states do.
     */
    fun canContinueChecking(): Boolean {
        return this == IN_PROGRESS
    }

    fun isOk(): Boolean {
        return this == FINISHED_OK
    }
}
